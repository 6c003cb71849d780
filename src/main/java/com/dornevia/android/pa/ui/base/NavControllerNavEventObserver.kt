/*
 * Turns router navigation events into NavController calls, handling navigation inside the graph
 * itself and passing every other event type to an internal NoNavControllerNavEventObserver. The
 * base class calls startObserving and stopObserving on the configured lifecycle events. On start,
 * the NavController's current destination is first copied into the router, then this observer
 * re-subscribes to the router's LiveData. onChanged picks a branch by event type, and the three
 * navigate helpers also report the move to the analytics tracker.
 */
package com.dornevia.android.pa.ui.base

import androidx.core.util.Supplier
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.router.RouterDestination
import com.dornevia.android.pa.router.navigateWithActionAndTrackEvent
import com.dornevia.android.pa.router.navigateWithDirectionsAndTrackEvent
import com.dornevia.android.pa.router.recreateWithDirectionsAndTrackEvent
import com.dornevia.android.pa.router.toRouterDestination
import com.dornevia.android.pa.tracking.AppAnalyticsTracker

class NavControllerNavEventObserver(
    private val navController: NavController,
    private val activitySupplier: Supplier<out FragmentActivity>,
    private val trackerManager: AppAnalyticsTracker,
    private val router: BaseRouter,
    startObservingOn: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
    stopObservingOn: Lifecycle.Event = Lifecycle.Event.ON_STOP,
) : NavEventObserver(startObservingOn, stopObservingOn) {
    /**
     * Never subscribed to the LiveData itself; it only receives the events passed on from
     * onChanged, so its launch-pending flag lives in this single instance for the whole life of
     * this observer.
     */
    private val fallbackObserver = NoNavControllerNavEventObserver(
        activitySupplier, trackerManager, router, startObservingOn, stopObservingOn
    )

    private fun syncCurrentDestination() {
        val destination = navController.currentDestination.toRouterDestination()
        // An UNKNOWN mapping leaves the router's last known destination in place instead of
        // overwriting it.
        if (destination != RouterDestination.UNKNOWN) {
            router.currentDestination = destination
        }
    }

    override fun stopObserving(lifecycleOwner: LifecycleOwner) {
        router.navEventLiveData.removeObservers(lifecycleOwner)
    }

    override fun startObserving(lifecycleOwner: LifecycleOwner) {
        val liveData = router.navEventLiveData
        // Syncing before subscribing means any event delivered on subscription is handled with the
        // router already pointing at the current screen.
        syncCurrentDestination()
        // Clearing both this owner's observers and this instance under any other owner keeps
        // exactly one subscription across repeated starts; LiveData rejects the same observer
        // added with a second lifecycle owner.
        liveData.removeObservers(lifecycleOwner)
        liveData.removeObserver(this)
        liveData.observe(lifecycleOwner, this)
    }

    private fun handleActionIdEvent(event: NavEvent.ActionIdNavEvent) {
        navController.navigateWithActionAndTrackEvent(
            trackerManager,
            event.actionId,
            event.bundle
        )
    }

    private fun handleRecreateDirectionsEvent(event: NavEvent.RecreateDirectionsNavEvent) {
        navController.recreateWithDirectionsAndTrackEvent(
            trackerManager,
            event.directions,
            event.bundle
        )
    }

    private fun handleDirectionsEvent(event: NavEvent.DirectionsNavEvent) {
        navController.navigateWithDirectionsAndTrackEvent(
            trackerManager,
            event.directions,
            event.bundle
        )
    }

    override fun onChanged(event: NavEvent) {
        when (event) {
            is NavEvent.DirectionsNavEvent -> handleDirectionsEvent(event)
            is NavEvent.RecreateDirectionsNavEvent -> handleRecreateDirectionsEvent(event)
            is NavEvent.ActionIdNavEvent -> handleActionIdEvent(event)
            is NavEvent.PopBackToDestination -> popBackToDestination(event)
            // The Boolean results of navigateUp and popBackStack are not used, so a failed pop or
            // up does nothing further.
            NavEvent.NavigateUpNavEvent -> navController.navigateUp()
            NavEvent.FinishCurrentActivityNavEvent -> activitySupplier.get().finish()
            NavEvent.PopBackNavEvent -> navController.popBackStack()
            NavEvent.PerformBackPressNavEvent -> activitySupplier.get().onBackPressed()
            else -> {
                // Activity launches, dialogs, results, choosers and recreation go to the
                // activity-level observer; FinishCurrentActivity and PerformBackPress are matched
                // above, so they never reach it from here.
                fallbackObserver.onChanged(event)
            }
        }
    }

    /**
     * With inclusive true, destinationId itself is popped as well as everything above it.
     */
    fun popBackToDestination(navEvent: NavEvent.PopBackToDestination) {
        navController.popBackStack(
            navEvent.destinationId,
            navEvent.inclusive
        )
    }
}
