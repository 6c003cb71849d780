/*
 * Carries out navigation events that need only an activity, with no NavController: starting
 * activities, showing dialogs, finishing with a result, choosers, back, up and recreation.
 * Subscription follows the base start/stop events, exactly as in the NavController variant. Each
 * launch runs in the activity's lifecycleScope and sets activityLaunchPending, which a per-launch
 * lifecycle observer clears again, so launch events arriving in between are dropped rather than
 * queued. The activity is fetched from the supplier at each use, so handlers act on whatever
 * activity it returns at that moment.
 */
package com.dornevia.android.pa.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.util.Supplier
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dornevia.android.pa.router.BaseRouter
import com.dornevia.android.pa.router.NavEvent
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.util.finishOkWithBundle
import com.dornevia.ui.catalog.util.finishWithOk
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.reflect.full.createInstance

open class NoNavControllerNavEventObserver(
    private val activitySupplier: Supplier<out FragmentActivity>,
    private val trackerManager: AppAnalyticsTracker,
    private val router: BaseRouter,
    startObservingOn: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
    stopObservingOn: Lifecycle.Event = Lifecycle.Event.ON_STOP
) : NavEventObserver(startObservingOn, stopObservingOn) {
    // Blocks further launches until the current activity resumes again or stops.
    private var activityLaunchPending = false

    override fun stopObserving(lifecycleOwner: LifecycleOwner) {
        router.navEventLiveData.removeObservers(lifecycleOwner)
    }

    override fun startObserving(lifecycleOwner: LifecycleOwner) {
        val liveData = router.navEventLiveData
        // Removing by owner and by instance keeps a single subscription and avoids LiveData's
        // error on reusing one observer with another owner.
        liveData.removeObservers(lifecycleOwner)
        liveData.removeObserver(this)
        liveData.observe(lifecycleOwner, this)
    }

    private fun handleNewIntentActivityEvent(event: NavEvent.NewIntentActivityNavEvent) {
        // The event's class wins; otherwise the intent must carry a Class under "activity_class",
        // or the cast throws.
        val activityClass = event.activityClass?.java
            ?: event.intent.getSerializableExtra("activity_class") as Class<*>

        val activity = activitySupplier.get()
        val intent = Intent(activitySupplier.get(), activityClass)
        // Null when the event intent has no extras, which is treated the same as false.
        val applyParentIntentAction =
            event.intent.extras?.getBoolean(
                "copy_parent_intent_action", false
            )

        intent.flags = event.intent.flags
        intent.action =
            if (applyParentIntentAction == true) {
                // E.g. a current activity action of "VIEW" is copied; a null or empty current
                // action falls back to the event intent's own action.
                activity.intent.action.takeIf { !it.isNullOrEmpty() } ?: event.intent.action
            } else {
                event.intent.action
            }
        // Copies every extra of the event intent, including the routing keys read above.
        intent.putExtras(event.intent)
        launchActivityAsync(intent, event.finish, event.extras)
    }

    private fun handleNewActivityEvent(event: NavEvent.NewActivityNavEvent) {
        launchActivityAsync(
            Intent(activitySupplier.get(), event.activityClass.java),
            event.finish,
            event.extras
        )
    }

    private fun handleNewActionIntentActivityEvent(event: NavEvent.NewActionIntentActivityNavEvent) {
        launchActivityAsync(event.intent, event.finish, event.extras)
    }

    /**
     * The checks run when the coroutine runs, on the main thread. Event extras are merged last, so
     * they override intent extras with the same keys.
     */
    private fun launchActivityAsync(intent: Intent, finish: Boolean, extras: Bundle?): Job {
        val activity = activitySupplier.get()
        return activity.lifecycleScope.launch {
            // A launch requested while another is pending is discarded, not retried later.
            if (activityLaunchPending) return@launch
            // Only launches that also finish are skipped on a finishing activity; plain launches
            // still proceed.
            if (finish && activity.isFinishing) return@launch
            extras?.let { intent.putExtras(it) }
            startActivityWithCallback(activity, intent)
            // Finishing happens after startActivity, on the activity the supplier returns now.
            if (finish) activitySupplier.get().finish()
        }
    }

    private fun showDialogEvent(event: NavEvent.DisplayDialogNavEvent) {
        // createInstance needs a constructor with no required parameters, and the class must
        // extend AppCompatDialogFragment or the cast throws.
        val (dialogClass, arguments) = event
        trackerManager.logNavigationFromBundle(event.extras)
        val dialog = dialogClass.createInstance() as AppCompatDialogFragment
        arguments?.apply { dialog.arguments = this }
        dialog.show(activitySupplier.get().supportFragmentManager, "dialog")
    }

    private fun handleFinishWithResult(result: NavEvent.FinishWithResult) {
        val activity: FragmentActivity = activitySupplier.get()
        // RESULT_OK wraps the bundle as extras of a new Intent (null data passes null); code 1
        // goes to finishOkWithBundle; any other code leaves the activity open.
        when (result.resultCode) {
            Activity.RESULT_OK -> activity.finishWithOk(result.data?.let { Intent().putExtras(it) })
            else -> if (result.resultCode == 1) {
                activity.finishOkWithBundle(result.data)
            }
        }
    }

    private fun startActivityWithCallback(activity: FragmentActivity, intent: Intent) {
        // Set before startActivity so any event handled during the launch already sees the flag.
        activityLaunchPending = true
        activity.startActivity(intent)
        val onStopCallback = object : DefaultLifecycleObserver {
            // Adding an observer to a RESUMED lifecycle replays onResume at once; this flag
            // swallows that replay, which would otherwise clear the pending flag immediately. If
            // the activity is below RESUMED, the first real onResume clears it.
            private var skipInitialResume =
                activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

            override fun onResume(owner: LifecycleOwner) {
                if (skipInitialResume) {
                    skipInitialResume = false
                    return
                }
                activityLaunchPending = false
            }

            override fun onStop(owner: LifecycleOwner) {
                // Only onStop unregisters, so after a resume clears the flag this observer stays
                // attached until the activity stops.
                activity.lifecycle.removeObserver(this)
                activityLaunchPending = false
            }
        }
        activity.lifecycle.addObserver(onStopCallback)
    }

    override fun onChanged(event: NavEvent) {
        when (event) {
            is NavEvent.RecreateActivityNavEvent -> handleRecreateActivityEvent(event)
            is NavEvent.NewActivityNavEvent -> handleNewActivityEvent(event)
            is NavEvent.NewIntentActivityNavEvent -> handleNewIntentActivityEvent(event)
            is NavEvent.NewActionIntentActivityNavEvent -> handleNewActionIntentActivityEvent(event)
            is NavEvent.FinishWithResult -> handleFinishWithResult(event)
            is NavEvent.DisplayDialogNavEvent -> showDialogEvent(event)
            is NavEvent.IntentChooserNavEvent -> activitySupplier.get().also {
                // Chooser launches are neither tracked nor gated by the pending flag.
                it.startActivity(
                    Intent.createChooser(
                        event.intent,
                        it.getString(event.titleRes)
                    )
                )
            }
            NavEvent.FinishCurrentActivityNavEvent -> activitySupplier.get().finish()
            NavEvent.NavigateUpIntentEvent -> activitySupplier.get().onNavigateUp()
            NavEvent.PerformBackPressNavEvent -> activitySupplier.get().onBackPressed()
            else -> Unit
        }
    }

    private fun handleRecreateActivityEvent(event: NavEvent.RecreateActivityNavEvent) {
        // Compares the KClass of the current activity with the event's; a different activity
        // ignores the request.
        if (activitySupplier.get()::class != event.activityClass) return
        activitySupplier.get().recreate()
    }
}
