/*
 * Turns connection-screen navigation requests into NavEvent values posted on the inherited
 * navEventLiveData, where an observer carries them out. Most methods wrap a generated
 * ConnectionFragmentDirections action with no extra bundle. The in-app pairing and help-dialog
 * methods log to AppAnalyticsTracker before posting. Leaving the location primer posts a raw
 * action id, and recreate targets ConnectionActivity as a whole.
 */
package com.dornevia.android.pa.router.connection

import android.content.Intent
import androidx.core.os.bundleOf
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.router.inapppairing.InAppPairingRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.pa.ui.connection.ConnectionFragmentDirections
import com.dornevia.android.pa.ui.connectionguide.HaOffOnHelpDialog
import com.dornevia.android.pa.ui.inapppairing.InAppPairingActivity
import com.dornevia.pa.R

class ConnectionRouterImpl(
    private val trackerManager: AppAnalyticsTracker
) : BaseRouterImpl(), ConnectionRouter {

    override fun navigateToDeveloperOptions() {
        val action = ConnectionFragmentDirections.actionToDevOptions()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    /**
     * Logs "connection" as the pairing entry point, then asks for InAppPairingActivity to open
     * without finishing the current screen. clearPairedDevices travels in the "new_pairing" extra.
     */
    override fun navigateToInAppPairing(clearPairedDevices: Boolean) {
        trackerManager.logGoToInAppPairing("connection")
        // The Intent has no component of its own. The target activity is named only by the
        // "activity_class" extra, next to the enter and exit animation resource ids.
        val intent = Intent().apply {
            putExtra(
                "override_animation_enter",
                R.anim.slide_up
            )
            putExtra(
                "override_animation_exit",
                R.anim.empty_animation
            )
            putExtra("activity_class", InAppPairingActivity::class.java)
        }

        // putExtras merges this Bundle into the extras already set above, so "new_pairing" sits
        // alongside the animation and class keys in the same Intent.
        intent.putExtras(
            bundleOf("new_pairing" to clearPairedDevices)
        )

        navEventLiveData.postValue(
            NavEvent.NewIntentActivityNavEvent(
                intent = intent,
                finish = false
            )
        )
    }

    override fun navigateToFindMyHa() {
        val action = ConnectionFragmentDirections.actionToFindMyHa()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToConnectionGuide() {
        val action = ConnectionFragmentDirections.actionToConnectionGuide()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    /**
     * Posts a navigation action id whose source is the location primer rather than a generated
     * connection-fragment action, and passes no bundle.
     */
    override fun navigateBackFromLocationPrimer() {
        navEventLiveData.postValue(
            NavEvent.ActionIdNavEvent(
                R.id.action_locationPrimerFragment_to_connectionFragment
            )
        )
    }

    override fun navigateToLocationScreen() {
        val action = ConnectionFragmentDirections.actionToLocationPrimer()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    /**
     * Records the connection guide screen title for analytics, then shows HaOffOnHelpDialog with
     * the more-help layout resource id under the "layout" argument.
     */
    override fun navigateToConnectionMoreHelpDialog() {
        trackerManager.logScreenTitleShown(R.string.connection_guide_screen_analytic)
        val args = bundleOf("layout" to R.layout.dialog_connection_more_help)
        navEventLiveData.postValue(NavEvent.DisplayDialogNavEvent(dialogClass = HaOffOnHelpDialog::class, extras = args))
    }

    /**
     * Asks for the whole ConnectionActivity to be recreated rather than any single fragment.
     */
    override fun recreate() {
        navEventLiveData.postValue(
            NavEvent.RecreateActivityNavEvent(ConnectionActivity::class)
        )
    }

    /**
     * Logs pairing success under the location primer screen name before the inherited
     * implementation runs.
     */
    override fun startSuccessPairingScreen(isNewPairing: Boolean) {
        InAppPairingRouter.trackInAppPairingSuccess(trackerManager, R.string.location_primer_screen_analytic, isNewPairing)
        super.startSuccessPairingScreen(isNewPairing)
    }
}
