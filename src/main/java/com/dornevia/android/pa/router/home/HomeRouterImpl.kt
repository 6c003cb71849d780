/*
 * Turns home-area navigation requests into NavEvent values posted on the inherited
 * navEventLiveData. Most methods post a generated Directions action from the home, more, video
 * guide, find-my-HA or add-location screen. Closing a video pops back to MY_GUIDE, and leaving the
 * location primer picks an action id from its origin. The two in-app pairing paths build an Intent
 * naming InAppPairingActivity and pass their arguments as separate event extras. Several methods
 * log to AppAnalyticsTracker before posting.
 */
package com.dornevia.android.pa.router.home

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dornevia.android.pa.router.BaseRouterImpl
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.router.RouterDestination
import com.dornevia.android.pa.router.RouterDialogDestinations
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.addlocation.AddLocationDirections
import com.dornevia.android.pa.ui.findmyha.FindMyHaFragmentDirections
import com.dornevia.android.pa.ui.home.HomeFragmentDirections
import com.dornevia.android.pa.ui.inapppairing.InAppPairingActivity
import com.dornevia.android.pa.ui.locationprimer.LocationPrimerOrigin
import com.dornevia.android.pa.ui.more.MoreFragmentDirections
import com.dornevia.android.pa.ui.ssl.SslLearnMoreDialog
import com.dornevia.android.pa.ui.videoguide.VideoGuideFragmentDirections
import com.dornevia.android.pa.ui.videoguide.VideoPreview
import com.dornevia.pa.R

class HomeRouterImpl(
        private val trackerManager: AppAnalyticsTracker
) : BaseRouterImpl(), HomeRouter {

    /**
     * String keys for program target, name, type and icon extras, exposed for code that builds or
     * reads such bundles.
     */
    companion object {
        const val EXTRA_TARGET_PROGRAM = "target_program"
        const val EXTRA_PROGRAM_NAME = "program_name"
        const val EXTRA_PROGRAM_TYPE = "program_type"
        const val EXTRA_PROGRAM_ICON = "program_icon"
    }

    override fun navigateToVideoGuide() {
        val action = MoreFragmentDirections.toVideoGuideFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    /**
     * programKey is passed unchanged as the add-location action's argument.
     */
    override fun navigateToAddLocation(programKey: Int) {
        val action = HomeFragmentDirections.actionHomeFragmentToAddLocationFragment(programKey)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToSaveProgram(programName: String) {
        val action = HomeFragmentDirections.actionHomeFragmentToSaveProgramNavigation(programName)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    /**
     * Pops the back stack to the MY_GUIDE destination instead of pushing a screen, so closing a
     * video returns to the existing guide entry.
     */
    override fun closeVideoScreen() {
        navEventLiveData.postValue(
                NavEvent.PopBackToDestination(RouterDestination.MY_GUIDE.destinationId)
        )
    }

    override fun navigateToVideoPreview(videoPreview: VideoPreview) {
        val action = VideoGuideFragmentDirections.actionVideoPreview(videoPreview)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToConnectionGuide() {
        val action = MoreFragmentDirections.toConnectionGuideFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    /**
     * The consent-alert flag only affects the analytics log. The navigation is the same either
     * way.
     */
    override fun navigateToMyData(alertForConsentNeedToBeShown: Boolean) {
        trackerManager.logMyDataConsent(alertForConsentNeedToBeShown)
        val action = MoreFragmentDirections.toMyDataFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToFaq() {
        val action = MoreFragmentDirections.toFaqFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToAbout() {
        val action = MoreFragmentDirections.toAboutFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToDevOptions() {
        val action = MoreFragmentDirections.toDevOptionsFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToFindMyHA() {
        val action = MoreFragmentDirections.toFindMyHaFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToLocationPrimerFromFindMyHa() {
        // The positional booleans, false then true, must match the argument order declared for
        // this action in the navigation graph.
        val action = FindMyHaFragmentDirections.actionFindMyHaFragment(false, true)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateBackFromLocationPrimer(navigateTo: LocationPrimerOrigin) {
        // Picks the back action from where the primer was opened. HOME_ACTIVITY_FIND_MY_HA_HOME
        // goes to the more screen. HOME_ACTIVITY and every other origin fall through to the home
        // fragment, so a new origin lands on home unless a branch is added.
        val idResId = when (navigateTo) {
            LocationPrimerOrigin.HOME_ACTIVITY -> {
                R.id.action_locationPrimerFragment_to_homeFragment
            }
            LocationPrimerOrigin.HOME_ACTIVITY_FIND_MY_HA_HOME -> {
                R.id.action_locationPrimerFragment_to_moreFragment
            }
            else -> {
                R.id.action_locationPrimerFragment_to_homeFragment
            }
        }
        navEventLiveData.postValue(NavEvent.ActionIdNavEvent(idResId, null))
    }

    override fun navigateToLocationPrimerFromAddLocation() {
        // Opens the primer with a single true argument, unlike the find-my-HA entry, which passes
        // two booleans.
        val action = AddLocationDirections.actionAddLocationToPrimer(true)
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    override fun navigateToSoundScreen() = notImplementedYet()

    override fun navigateToAppearance() {
        val action = MoreFragmentDirections.toAppearanceFragment()
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(action, null))
    }

    /**
     * Logs the SSL screen together with the LEARN_MORE dialog's analytic key, then posts a dialog
     * event with no extras.
     */
    override fun navigateToSslLearnMore() {
        trackerManager.logScreenChangeResources(
                R.string.ssl_screen_analytic,
                RouterDialogDestinations.valueOf(RouterDialogDestinations.LEARN_MORE.name).analyticKey
        )
        navEventLiveData.postValue(NavEvent.DisplayDialogNavEvent(SslLearnMoreDialog::class))
    }

    /**
     * Logs "more_menu" as the entry point. Unlike the connection router, "new_pairing", always
     * true here, goes in the event's own extras, and the activity class is set on the event as
     * well as in the Intent.
     */
    override fun navigateToInAppPairingFromMoreMenu() {
        trackerManager.logGoToInAppPairing("more_menu")
        val args = bundleOf("new_pairing" to true)

        val newIntent = Intent().apply {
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

        val event = NavEvent.NewIntentActivityNavEvent(
            intent = newIntent,
            activityClass = InAppPairingActivity::class,
            finish = false,
            extras = args
        )

        navEventLiveData.postValue(event)
    }

    /**
     * Logs "connection_dialog". It then passes a fixed video resource and pairingStatus as event
     * extras, while the Intent carries the ACTION_PAIR_OTHER_DEVICE action plus the same animation
     * and activity-class extras as the more-menu path.
     */
    override fun navigateToInAppPairingFromConnectionDialog(pairingStatus: Int) {
        trackerManager.logGoToInAppPairing("connection_dialog")

        val args = bundleOf(
            "ha_video" to R.raw.inapp_charger_1ha,
            "pairing_status" to pairingStatus
        )

        val pairingAction = "ACTION_PAIR_OTHER_DEVICE"
        val newIntent = Intent().apply {
            if (pairingAction.isNotEmpty()) {
                action = pairingAction
            }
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

        val event = NavEvent.NewIntentActivityNavEvent(
            intent = newIntent,
            activityClass = InAppPairingActivity::class,
            finish = false,
            extras = args
        )

        navEventLiveData.postValue(event)
    }

    override fun navigateToTvDetails() {
    }

    override fun navigateToTvUpdate(bundle: Bundle) {
    }
}
