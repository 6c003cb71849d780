/*
 * Builds the navigation action from the find screen to the location primer destination, carrying
 * two boolean flags in the argument Bundle; the companion factory hands the private data class out
 * only as NavDirections.
 */
package com.dornevia.android.pa.ui.findmyha

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevia.pa.R

class FindMyHaFragmentDirections {
    private data class ActionFindMyHaFragmentToLocationPrimerFragment(
        val isFromLocationFeatureScreen: Boolean = false,
        val isFromFindMyHaScreen: Boolean = false,
    ) : NavDirections {
        override fun getActionId() = R.id.action_findMyHaFragment_to_locationPrimerFragment

        /**
         * A new Bundle is built on each call, and both keys are always written, as false when the
         * caller gave no value.
         */
        override fun getArguments() = Bundle().apply {
            putBoolean("isFromLocationFeatureScreen", this@ActionFindMyHaFragmentToLocationPrimerFragment.isFromLocationFeatureScreen)
            putBoolean("isFromFindMyHaScreen", this@ActionFindMyHaFragmentToLocationPrimerFragment.isFromFindMyHaScreen)
        }
    }

    companion object {
        fun actionFindMyHaFragment(
            isFromLocationFeatureScreen: Boolean = false,
            isFromFindMyHaScreen: Boolean = false,
        ): NavDirections = ActionFindMyHaFragmentToLocationPrimerFragment(isFromLocationFeatureScreen, isFromFindMyHaScreen)
    }
}
