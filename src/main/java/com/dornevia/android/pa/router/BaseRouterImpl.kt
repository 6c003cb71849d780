/*
 * Turns navigation requests into NavEvent values posted on navEventLiveData, so the router itself
 * never touches an Activity or NavController; whatever observes that stream performs the actual
 * move. In-graph moves carry action ids or NavDirections, dialogs carry a dialog class plus an
 * argument bundle, and screen changes carry Intents with no component set, where the target
 * activity class rides in the EXTRA_ACTIVITY_CLASS extra beside optional animation and
 * finish-with-affinity extras. Finish requests carry POSITIVE_RESULT or NEGATIVE_RESULT plus an
 * optional Bundle. The class is open, and its inline intent builders let subclasses compose
 * further routes from the same extra keys.
 */
package com.dornevia.android.pa.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.livedata.SingleLiveEvent
import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateActivity
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateStartDestination
import com.dornevia.android.pa.ui.about.dialog.AboutLink
import com.dornevia.android.pa.ui.about.dialog.LegalDialog
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.pa.ui.consent.ConsentActivity
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.android.pa.ui.inapppairing.success.SuccessPairingActivity
import com.dornevia.pa.R

open class BaseRouterImpl : BaseRouter {
    companion object {
        /**
         * These keys are shared string contracts, so any code reading these extras must use
         * exactly the same values; renaming one silently drops the extra on the reading side.
         */
        const val EXTRA_ACTIVITY_CLASS = "activity_class"
        const val EXTRA_COPY_PARENT_INTENT_ACTION = "copy_parent_intent_action"
        const val EXTRA_SELECTED_NAVIGATION_ITEM = "selected_navigation_item"
        const val EXTRA_OVERRIDE_ANIMATION_ENTER = "override_animation_enter"
        const val EXTRA_OVERRIDE_ANIMATION_EXIT = "override_animation_exit"
        const val IS_NEW_PAIRING = "isNewPairing"
        const val KEY_SCREEN_TO = "KEY_SCREEN_TO"
        const val KEY_SCREEN_FROM = "KEY_SCREEN_FROM"
        const val CONSENT_FROM_HOME = "is_from_home"
        const val KEY_TRACK_PAGE_CHANGE = "KEY_TRACK_PAGE_CHANGE"
        const val IS_FROM_CONNECTION = "is_from_connection_screen"
        const val IS_FROM_SPLASH_FLAG = "isFromSplash"
        const val EXTRA_FINISH_WITH_AFFINITY = "finish_with_affinity"
        const val NEGATIVE_RESULT = -1
        const val POSITIVE_RESULT = 1
    }

    /**
     * Single outlet for every navigation request in this class; each method only posts an event
     * and returns.
     */
    override val navEventLiveData = SingleLiveEvent<NavEvent>()

    /**
     * produceDirection runs once, synchronously, when this is called, and its action id is posted
     * together with the optional extras as one event.
     */
    internal inline fun navigateActionId(extras: Bundle? = null, produceDirection: () -> Int) {
        navEventLiveData.postValue(NavEvent.ActionIdNavEvent(produceDirection(), extras))
    }

    internal inline fun navigateDirection(extras: Bundle? = null, produceDirection: () -> NavDirections) {
        navEventLiveData.postValue(NavEvent.DirectionsNavEvent(produceDirection(), extras))
    }

    override fun navigateBack() {
        navEventLiveData.postValue(NavEvent.PopBackNavEvent)
    }

    override fun navigateBack(@IdRes destination: Int, inclusive: Boolean) {
        navEventLiveData.postValue(NavEvent.PopBackToDestination(destination, inclusive))
    }

    override fun onBackPressed() {
        navEventLiveData.postValue(NavEvent.PerformBackPressNavEvent)
    }

    override fun navigateUp() {
        navEventLiveData.postValue(NavEvent.NavigateUpNavEvent)
    }

    /**
     * Starts at SPLASH; nothing in this class reassigns it, so it changes only when a caller sets
     * it.
     */
    override var currentDestination: RouterDestination = RouterDestination.SPLASH

    override fun navigateToPrivacyPolicy(@StringRes currentScreenName: Int) {
        navigateToLegalDialog(AboutLink.PRIVACY_NOTICE, currentScreenName)
    }

    override fun navigateToTermsOfUseDialog(@StringRes currentScreenName: Int) {
        navigateToLegalDialog(AboutLink.TERMS, currentScreenName)
    }

    override fun navigateToLicencesDialog(@StringRes currentScreenName: Int) {
        navigateToLegalDialog(AboutLink.OPEN_SOURCE, currentScreenName)
    }

    /**
     * dialog-type is the AboutLink ordinal, so reordering AboutLink changes what the dialog
     * receives. The analytics target is looked up by name, so RouterDialogDestinations must keep a
     * constant named like each link used here, or valueOf throws IllegalArgumentException.
     * Example: navigateToTermsOfUseDialog passes TERMS, which resolves to
     * R.string.terms_of_use_screen_analytic.
     */
    private fun navigateToLegalDialog(link: AboutLink, @StringRes screenName: Int) {
        val args =
            bundleOf(
                "dialog-type" to link.ordinal,
                "analytics_to_screen" to RouterDialogDestinations.valueOf(link.name).analyticKey,
                "analytics_from_screen" to screenName
            )

        navEventLiveData.postValue(
            NavEvent.DisplayDialogNavEvent(
                LegalDialog::class,
                args
            )
        )
    }

    /**
     * isNewPairing is forwarded unchanged under the IS_NEW_PAIRING key.
     */
    override fun startSuccessPairingScreen(isNewPairing: Boolean) {
        navEventLiveData.postValue(
            NavEvent.NewActivityNavEvent(
                activityClass = SuccessPairingActivity::class,
                extras = bundleOf(IS_NEW_PAIRING to isNewPairing)
            )
        )
    }

    /**
     * Targets HomeActivity with the home navigation item preselected, and sets finish on the event
     * alongside the clear-task flags.
     */
    override fun startHomeScreen(isFromConnection: Boolean) {
        val intent = Intent().apply {
            putExtra(EXTRA_FINISH_WITH_AFFINITY, true)
            putExtra(EXTRA_ACTIVITY_CLASS, HomeActivity::class.java)
            putExtra(IS_FROM_CONNECTION, isFromConnection)
            putExtra(EXTRA_SELECTED_NAVIGATION_ITEM, R.id.home_navigation)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        navEventLiveData.postValue(
            NavEvent.NewIntentActivityNavEvent(
                intent = intent,
                finish = true
            )
        )
    }

    override fun startConsentScreen() {
        navEventLiveData.postValue(
            NavEvent.NewActivityNavEvent(activityClass = ConsentActivity::class)
        )
    }

    /**
     * Builds an intent for [T] with override animations.
     *
     * @param enterAnimation enter animation resource id
     * @param exitAnimation exit animation resource id
     * @param action intent action, set only when not empty
     * @param extras put extras to the intent inside this block
     */
    inline fun <reified T : Activity> startActivityWithAnimation(
        enterAnimation: Int = R.anim.slide_up,
        exitAnimation: Int = R.anim.empty_animation,
        action: String? = null,
        extras: Intent.() -> Unit = {}
    ): Intent {
        val intent = Intent().apply {
            // A null or empty action leaves the intent's action unset.
            if (!action.isNullOrEmpty()) {
                setAction(action)
            }
            putExtra(EXTRA_OVERRIDE_ANIMATION_ENTER, enterAnimation)
            putExtra(EXTRA_OVERRIDE_ANIMATION_EXIT, exitAnimation)
            putExtra(EXTRA_ACTIVITY_CLASS, T::class.java)
            // The extras block runs last, so it can overwrite the animation or class extras
            // written above.
            apply(extras)
        }
        return intent
    }

    /**
     * Builds an intent for [T] with override animations that clears the task.
     *
     * @param enterAnimation enter animation resource id
     * @param exitAnimation exit animation resource id
     * @param extras put extras to the intent inside this block
     */
    internal inline fun <reified T : Activity> startActivityClearAffinityWithAnimation(
        enterAnimation: Int = R.anim.slide_up,
        exitAnimation: Int = R.anim.empty_animation,
        extras: Intent.() -> Unit = {}
    ): Intent {
        val intent = Intent().apply {
            putExtra(EXTRA_OVERRIDE_ANIMATION_ENTER, enterAnimation)
            putExtra(EXTRA_OVERRIDE_ANIMATION_EXIT, exitAnimation)
            putExtra(EXTRA_ACTIVITY_CLASS, T::class.java)
            apply(extras)
            // Flags are added after the extras block, so even if the block calls setFlags,
            // CLEAR_TOP and CLEAR_TASK are ORed back in.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        return intent
    }

    /**
     * Builds an intent for [T] that clears the task.
     *
     * @param extras put extras to the intent inside this block
     */
    internal inline fun <reified T : Activity> startActivityClearAffinity(extras: Intent.() -> Unit = {}): Intent {
        // Unlike the animated variant, this one writes EXTRA_FINISH_WITH_AFFINITY and no animation
        // extras.
        val intent = Intent().apply {
            putExtra(EXTRA_FINISH_WITH_AFFINITY, true)
            putExtra(EXTRA_ACTIVITY_CLASS, T::class.java)
            apply(extras)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        return intent
    }

    override fun startFirmwareUpdaterScreen(startDestination: FirmwareUpdateStartDestination) {
        val intent = Intent().apply {
            putExtra(EXTRA_FINISH_WITH_AFFINITY, true)
            putExtra(EXTRA_ACTIVITY_CLASS, FirmwareUpdateActivity::class.java)
            // The start destination travels as its ordinal under the enum's fully qualified class
            // name, so whoever reads it must index FirmwareUpdateStartDestination with the same
            // constant order.
            putExtra(FirmwareUpdateStartDestination::class.qualifiedName, startDestination.ordinal)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // Unlike startHomeScreen and startConnectionScreen, finish is not passed here, so the
        // event keeps whatever default NavEvent gives it.
        navEventLiveData.postValue(NavEvent.NewIntentActivityNavEvent(intent = intent))
    }

    override fun startConnectionScreen() {
        val intent = Intent().apply {
            putExtra(EXTRA_FINISH_WITH_AFFINITY, true)
            putExtra(EXTRA_ACTIVITY_CLASS, ConnectionActivity::class.java)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // ConnectionActivity is named both in the intent extra and as the event's activityClass.
        navEventLiveData.postValue(
            NavEvent.NewIntentActivityNavEvent(
                intent = intent,
                activityClass = ConnectionActivity::class,
                finish = true
            )
        )
    }

    override fun finishDemoModeWithResult() {
        navEventLiveData.postValue(
            NavEvent.FinishWithResult(
                resultCode = NEGATIVE_RESULT
            )
        )
    }

    override fun finishMySound(bundle: Bundle) {
        navEventLiveData.postValue(
            NavEvent.FinishWithResult(
                resultCode = NEGATIVE_RESULT,
                data = bundle
            )
        )
    }

    override fun finishActivityWithResult(
        enterAnimation: Int,
        exitAnimation: Int,
        extras: Intent.() -> Unit
    ) {
        // Animation ids go in first; then the caller's block runs on a throwaway Intent only to
        // collect its extras, and putAll copies them over, so a block extra using an animation key
        // wins. If the block adds nothing, extras is null and only the two animation ids are sent.
        val resultData = Bundle().apply {
            putInt(EXTRA_OVERRIDE_ANIMATION_ENTER, enterAnimation)
            putInt(EXTRA_OVERRIDE_ANIMATION_EXIT, exitAnimation)
            Intent().apply(extras).extras?.let { putAll(it) }
        }
        navEventLiveData.postValue(
            NavEvent.FinishWithResult(
                resultCode = POSITIVE_RESULT,
                data = resultData
            )
        )
    }

    override fun finishCurrentActivity(enterAnimation: Int, exitAnimation: Int) {
        navEventLiveData.postValue(NavEvent.FinishCurrentActivityNavEvent)
    }

    override fun finishWithPositiveResult() {
        navEventLiveData.postValue(
            NavEvent.FinishWithResult(
                resultCode = POSITIVE_RESULT
            )
        )
    }

    /**
     * A null intent, or one without extras, posts a positive result with no data.
     */
    override fun finishWithPositiveResult(intent: Intent?) {
        navEventLiveData.postValue(
            NavEvent.FinishWithResult(
                resultCode = POSITIVE_RESULT,
                data = intent?.extras
            )
        )
    }

    override fun finishWithNegativeResult(intent: Intent?) {
        navEventLiveData.postValue(
            NavEvent.FinishWithResult(
                resultCode = NEGATIVE_RESULT,
                data = intent?.extras
            )
        )
    }

    /**
     * true leads to the success screen as a new pairing; false goes home marked as coming from the
     * connection screen.
     */
    override fun navigateToProperHomeNavigationFlow(isInAppPairingStarted: Boolean) {
        if (isInAppPairingStarted) {
            startSuccessPairingScreen(true)
        } else {
            startHomeScreen(true)
        }
    }

    override fun recreate() {
    }

    override fun notImplementedYet() {
        TODO("Not implemented yet. We work hard to make this in near future.")
    }

    override fun navigateToAppStore(url: String) {
        // Uri.parse does not validate the string; flags are assigned rather than added, so this
        // intent carries only NO_HISTORY and NEW_TASK.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
        navEventLiveData.postValue(NavEvent.NewActionIntentActivityNavEvent(intent))
    }

    /**
     * The caller's intent is passed as is; the chooser title is always the send_log string.
     */
    override fun navigateToChooserIntent(intent: Intent) {
        navEventLiveData.postValue(
            NavEvent.IntentChooserNavEvent(
                intent = intent,
                titleRes = R.string.send_log
            )
        )
    }
}
