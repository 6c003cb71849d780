/*
 * Carries out the in-app pairing navigation by turning each request into a NavEvent and posting it
 * to navEventLiveData from BaseRouterImpl. The actual transition is left to whatever observes that
 * LiveData. Help dialogs, the no-HA case and pairing success also log analytics through the
 * injected tracker before posting. Screen steps use the generated Directions of the fragment each
 * step starts from: permissions, HA type choice, turn off/on, and pairing.
 */
package com.dornevia.android.pa.router.inapppairing

import android.content.Intent
import androidx.core.os.bundleOf
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.connectionguide.HaOffOnHelpDialog
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.inapppairing.AskForPermissionsFragmentDirections
import com.dornevia.android.pa.ui.inapppairing.ChooseHATypeFragmentDirections
import com.dornevia.android.pa.ui.inapppairing.InAppPairingDialogFragment
import com.dornevia.android.pa.ui.inapppairing.PairingFragmentDirections
import com.dornevia.android.pa.ui.inapppairing.TurnHaOffOnFragmentDirections
import com.dornevia.pa.R

open class InAppPairingRouterImpl(
    private val trackerManager: AppAnalyticsTracker
) : BaseRouterImpl(), InAppPairingRouter {

    override fun navigateToPairingHelpDialog() {
        trackerManager.logScreenHelpUsed("inapp_pairing_pairing")
        // Both help dialogs reuse HaOffOnHelpDialog and choose their content through the "layout"
        // argument. Only the turn-off/on variant also passes a video id.
        val dialogArguments = bundleOf("layout" to R.layout.dialog_pairing_help)
        navEventLiveData.postValue(NavEvent.DisplayDialogNavEvent(HaOffOnHelpDialog::class, dialogArguments))
    }

    override fun navigateToTurnHaOffOnHelpDialog(videoId: Int) {
        trackerManager.logScreenHelpUsed("inapp_pairing_turn_off")
        val dialogArguments = bundleOf(
            "layout" to R.layout.dialog_turn_ha_off_on_help,
            InAppPairingRouter.HA_VIDEO to videoId
        )
        navEventLiveData.postValue(NavEvent.DisplayDialogNavEvent(HaOffOnHelpDialog::class, dialogArguments))
    }

    override fun navigateToChooseHaTypeScreen() {
        // Both variants pass the same 0, so they differ only in the action used.
        val directions = AskForPermissionsFragmentDirections.toChooseHATypeFragment(0)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, null))
    }

    override fun navigateToChooseHaTypeScreenWithoutAnimation() {
        val directions = AskForPermissionsFragmentDirections.toChooseHATypeFragmentWithoutAnimation(0)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, null))
    }

    override fun navigateToTurnHaOffOnScreen(haType: Int) {
        // The HA type travels under the HA_VIDEO key in a separate bundle, not as a Directions
        // argument, so the receiving screen has to read it from that key.
        val arguments = bundleOf(InAppPairingRouter.HA_VIDEO to haType)
        val directions = ChooseHATypeFragmentDirections.toTurnHaOffOnFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, arguments))
    }

    override fun navigateToPairingScreen() {
        val directions = TurnHaOffOnFragmentDirections.toPairingFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, null))
    }

    override fun navigateToNoHAScreen() {
        trackerManager.logScreenChangeResources(
            R.string.pairing_screen_analytic,
            R.string.inapp_pairing_no_ha_analytic
        )
        // The no-HA case is shown as a dialog, not a destination. It is logged under the pairing
        // screen first.
        navEventLiveData.postValue(NavEvent.DisplayDialogNavEvent(InAppPairingDialogFragment::class))
    }

    override fun navigateToTurnHaOffOnScreenFromNoHaScreen() {
        // Leaving the no-HA case is a plain navigate-up, so it returns to whatever lies beneath
        // instead of building a new turn-off/on destination.
        navEventLiveData.postValue(NavEvent.NavigateUpNavEvent)
    }

    override fun navigateToHomeScreen() {
        // Home is started as a new activity. The extras carry the target class and the animation
        // overrides (enter 0, exit slide_down) for whoever handles the event, along with the
        // CLEAR_TOP and CLEAR_TASK flags.
        val intent = Intent().apply {
            putExtra("override_animation_enter", 0)
            putExtra("override_animation_exit", R.anim.slide_down)
            putExtra("activity_class", HomeActivity::class.java)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        navEventLiveData.postValue(
            NavEvent.NewIntentActivityNavEvent(
                intent = intent
            )
        )
    }

    override fun navigateToLocationPrimer() {
        val directions = PairingFragmentDirections.toLocationPrimerFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(directions, null))
    }

    /**
     * Success is logged under the pairing screen before delegating, so the analytics call comes
     * before the base navigation.
     */
    override fun startSuccessPairingScreen(isNewPairing: Boolean) {
        InAppPairingRouter.trackInAppPairingSuccess(
            trackerManager,
            R.string.pairing_screen_analytic,
            isNewPairing
        )
        super.startSuccessPairingScreen(isNewPairing)
    }
}
