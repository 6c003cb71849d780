/*
 * Hosts the pairing navigation graph and copies the new_pairing intent flag into the
 * activity-scoped pairing view model that the fragments share. Back presses and toolbar up both go
 * through one handler, which closes the activity on the first steps and navigates up elsewhere.
 */
package com.dornevia.android.pa.ui.inapppairing

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.navigation.findNavController
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.pa.R

class InAppPairingActivity : BaseDaggerActivity() {

    private val viewModel by viewModels<InAppPairingViewModel> { viewModelFactory }
    private val isNewPairing: Boolean by IntentBooleanExtraDelegate("new_pairing", false)

    private val navController by lazy { findNavController(R.id.nav_host_fragment) }

    @get:LayoutRes
    override val contentLayoutRes: Int
        get() = R.layout.activity_in_app_pairing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.newPairing = isNewPairing
    }

    override fun onSupportNavigateUp(): Boolean {
        // A null result means there is no current destination, so the default up behaviour
        // applies.
        return handleBackNavigation() ?: super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // The result is ignored; with no current destination the press does nothing.
        handleBackNavigation()
    }

    /**
     * Closes the activity on the first pairing steps, otherwise navigates up.
     * Returns null when there is no current destination.
     */
    private fun handleBackNavigation(): Boolean? {
        return navController.currentDestination?.let {
            when (it.id) {
                R.id.chooseHATypeFragment, R.id.askForPermissionsFragment -> {
                    finish()
                    true
                }

                else -> navController.navigateUp() || super.onSupportNavigateUp()
            }
        }
    }
}
