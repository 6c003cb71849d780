package com.dornevia.android.pa.router

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.NavControllerNavEventObserver
import com.dornevia.android.pa.ui.base.NavEventObserver
import com.dornevia.android.pa.ui.base.NoNavControllerNavEventObserver
import com.dornevia.android.pa.ui.base.ResultProvider
import com.dornevia.pa.R

//region Nav controller

/**
 * Safer navigation by checking current navigation graph
 */
fun NavController.canNavigateSafely(@IdRes actionId: Int): Boolean {
    // Looks up the action on the current destination first, then falls back to graph-level
    // (global) actions.
    val action =
        currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
    // Returns false when the action is unknown or leads to the destination already shown, so a
    // repeated tap does not push the same screen twice.
    return action != null && currentDestination?.id != action.destinationId
}

/**
 * From NavController Extensions, adds a nullable getBackStackEntry()
 * @param actionid The action's destination ID to find a back stack entry for.
 */
fun NavController.getBackStackEntrySafely(@IdRes actionid: Int): NavBackStackEntry? =
    try {
        this.getBackStackEntry(actionid)
    } catch (e: IllegalArgumentException) {
        null
    }

/**
 * Extension to observe navigation and track navigation changes
 */
fun NavController.navigateWithActionAndTrackEvent(
    trackerManager: AppAnalyticsTracker,
    @IdRes actionId: Int,
    args: Bundle? = null
) {
    if (!canNavigateSafely(actionId)) {
        return
    }
    // Read before navigate(), because navigate() replaces currentDestination. A null label becomes
    // the string "null".
    val previousLabel = currentDestination?.label.toString()
    navigate(actionId, args)
    val nextLabel = currentDestination?.label.toString()

    trackerManager.logScreenChange(previousLabel, nextLabel)
}

/**
 * Extension to observe navigation and track navigation changes
 */
fun NavController.navigateWithActionAndTrackEvent(
    trackerManager: AppAnalyticsTracker,
    direction: NavDirections
) {
    if (!canNavigateSafely(direction.actionId)) {
        return
    }
    val previousLabel = currentDestination?.label.toString()
    navigate(direction)
    val nextLabel = currentDestination?.label.toString()

    trackerManager.logScreenChange(previousLabel, nextLabel)
}

fun NavController.navigateWithDirectionsAndTrackEvent(
    trackerManager: AppAnalyticsTracker,
    direction: NavDirections,
    extras: Bundle? = null
) {
    if (!canNavigateSafely(direction.actionId)) {
        return
    }
    // Extras can override the tracked labels, e.g. when the real origin screen has no meaningful
    // label.
    val previousLabel = extras?.getString("KEY_SCREEN_FROM") ?: currentDestination?.label.toString()
    if (extras == null) {
        this.navigate(direction)
    } else {
        // With extras, the bundle is passed as the destination arguments instead of the arguments
        // held by the direction.
        this.navigate(direction.actionId, extras)
    }
    val nextLabel = extras?.getString("KEY_SCREEN_TO") ?: currentDestination?.label.toString()
    // When extras are given, tracking happens only if KEY_TRACK_PAGE_CHANGE is true. A missing key
    // reads as false, so nothing is logged.
    if (extras == null || extras.getBoolean("KEY_TRACK_PAGE_CHANGE")) {
        trackerManager.logScreenChange(previousLabel, nextLabel)
    }
}

/**
 * Extension to observe navigation and track navigation changes
 */
fun NavController.recreateWithDirectionsAndTrackEvent(
    trackerManager: AppAnalyticsTracker,
    direction: NavDirections,
    extras: Bundle
) {
    // Unlike canNavigateSafely, this accepts only actions on the current destination and allows
    // the target to equal the current screen, so the current screen can be navigated to again.
    currentDestination?.getAction(direction.actionId) ?: return
    val previousLabel = extras.getString("KEY_SCREEN_FROM") ?: currentDestination?.label.toString()

    this.navigate(direction)
    val nextLabel = extras.getString("KEY_SCREEN_TO") ?: currentDestination?.label.toString()
    trackerManager.logScreenChange(previousLabel, nextLabel)
}

/**
 * Extension to observe navigation and track navigation changes
 */
fun NavController.trackBottomNavigationChange(
    trackerManager: AppAnalyticsTracker,
    controller: NavController?
) {
    // The previous label comes from the other controller, and the next label comes from this
    // controller.
    val previousLabel: String = controller?.currentDestination?.label.toString()
    val nextLabel = currentDestination?.label.toString()

    // Nothing is logged when there is no other controller, even though previousLabel was already
    // computed as "null".
    controller?.let {
        trackerManager.logScreenChange(previousLabel, nextLabel)
    }
}

//endregion

//region Fragment

/**
 * Registers and returns a navigation event observer bound to the fragment's nav controller.
 * NOTE: View must be non-null.
 * @param routerOwner Owner of the router which will be observed.
 * @param lifecycleOwner Owner of the view which is responsible for this event.
 */
fun <R : BaseRouter> Fragment.startObservingRoutingImmediate(
    routerOwner: ResultProvider<R>,
    trackerManager: AppAnalyticsTracker,
    lifecycleOwner: LifecycleOwner = viewLifecycleOwner
): NavEventObserver {
    // The activity is passed as a lambda so requireActivity() runs only when the observer calls
    // it, not at registration time.
    return NavControllerNavEventObserver(
        this.findNavController(),
        { requireActivity() },
        trackerManager,
        routerOwner.provide()
    ).also {
        it.startObserving(lifecycleOwner)
    }
}

/**
 * Registers and returns a navigation event observer without a nav controller.
 * NOTE: View must be non-null.
 * @param routerOwner Owner of the router which will be observed.
 * @param lifecycleOwner Owner of the view which is responsible for this event.
 */
fun <R : BaseRouter> Fragment.startObservingRoutingImmediateWithoutNavController(
    routerOwner: ResultProvider<R>,
    trackerManager: AppAnalyticsTracker,
    lifecycleOwner: LifecycleOwner = viewLifecycleOwner
): NavEventObserver =
    requireActivity().startObservingRoutingImmediateWithoutNavController(
        routerOwner,
        trackerManager,
        lifecycleOwner
    )
//endregion

//region Activity

/**
 * Registers and returns a navigation event observer without a nav controller.
 * @param routerOwner Owner of the router which will be observed.
 * @param lifecycleOwner Owner of the view which is responsible for this event.
 */
fun <R : BaseRouter> FragmentActivity.startObservingRoutingImmediateWithoutNavController(
    routerOwner: ResultProvider<R>,
    trackerManager: AppAnalyticsTracker,
    lifecycleOwner: LifecycleOwner
): NavEventObserver {
    return NoNavControllerNavEventObserver(
        { this },
        trackerManager,
        routerOwner.provide()
    ).also {
        it.startObserving(lifecycleOwner)
    }
}

inline fun <reified T : Activity> Activity.startActivity(extras: (Intent.() -> Unit) = {}) {
    val intent = Intent(this, T::class.java)
    extras.invoke(intent)
    startActivity(intent)
}

inline fun <reified T : Activity> Activity.startActivityWithAnimation(
    @AnimRes enterAnimation: Int = R.anim.slide_up,
    @AnimRes exitAnimation: Int = R.anim.empty_animation,
    extras: (Intent.() -> Unit) = {}
) {
    // Returns early on a finishing activity, so no new screen is started and no transition is
    // applied.
    if (isFinishing) {
        return
    }
    val intent = Intent(this, T::class.java)
    extras.invoke(intent)
    startActivity(intent)
    overridePendingTransition(enterAnimation, exitAnimation)
}

inline fun <reified T : Activity> Activity.startActivityClearAffinity(crossinline extras: (Intent.() -> Unit) = {}) {
    if (isFinishing) {
        return
    }
    val intent = Intent(this, T::class.java)
    extras.invoke(intent)
    // The flags are added after the extras block, so they stay set even if the block replaced the
    // intent flags.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
    // Finishes this activity and the activities below it in the task that share its affinity, so
    // the new activity becomes the only one left.
    finishAffinity()
}

inline fun <reified T : Activity> Activity.startActivityClearAffinityWithAnimation(
    @AnimRes enterAnimation: Int = R.anim.slide_up,
    @AnimRes exitAnimation: Int = R.anim.empty_animation,
    crossinline extras: (Intent.() -> Unit) = {}
) {
    if (isFinishing) {
        return
    }
    val intent = Intent(this, T::class.java)
    extras.invoke(intent)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
    finishAffinity()
    // Called after startActivity() and finishAffinity() so the given animations apply to this
    // switch.
    overridePendingTransition(enterAnimation, exitAnimation)
}

inline fun <reified T : Activity> Activity.startActivityForResult(
    requestCode: Int = 0,
    extras: (Intent.() -> Unit) = {}
) {
    val intent = Intent(this, T::class.java)
    extras.invoke(intent)
    startActivityForResult(intent, requestCode)
}

inline fun <reified T : Activity> Activity.startActivityForResultWithAnimation(
    @AnimRes enterAnimation: Int = R.anim.slide_up,
    @AnimRes exitAnimation: Int = R.anim.empty_animation,
    requestCode: Int = 0,
    extras: (Intent.() -> Unit) = {}
) {
    val intent = Intent(this, T::class.java)
    extras.invoke(intent)
    startActivityForResult(intent, requestCode)
    overridePendingTransition(enterAnimation, exitAnimation)
}

//endregion

//region Extensions

/**
 * Navigates to the given destination unless it is already the current one,
 * clearing the back stack of the graph.
 * @param actionId Id of the destination to navigate to
 */
fun NavController.navigateWithNoReselectAndNoBackStack(
    trackerManager: AppAnalyticsTracker,
    @IdRes actionId: Int
) {
    // Compares against the current destination id, so actionId must be a destination id for the
    // reselect check to work.
    currentDestination?.id.takeIf { it == actionId }?.let { return }

    // Single-top together with popping the whole graph inclusively leaves only the new destination
    // on the back stack.
    val navOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        .setPopUpTo(graph.id, true)
        .build()

    val previousLabel: String = currentDestination?.label.toString()

    navigate(actionId, null, navOptions)
    val nextLabel = currentDestination?.label.toString()
    trackerManager.logScreenChange(previousLabel, nextLabel)
}
//endregion
