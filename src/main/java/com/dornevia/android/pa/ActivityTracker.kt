package com.dornevia.android.pa

import android.app.Activity
import android.os.Bundle
import kotlin.reflect.KClass

class ActivityTracker : ActivityLifecycleObserver() {

    // Most recently created, started or resumed activity
    var currentActivity: Activity? = null
        private set

    // Class of the most recently stopped activity; cleared when any activity is destroyed
    var currentActivityClass: KClass<out Activity>? = null

    override fun onActivityDestroyed(activity: Activity) {

        // Compared by instance: only destroying the current activity itself clears the
        // reference.
        if (currentActivity === activity) {
            currentActivity = null
        }

        // Cleared on every destroy, whichever activity it was.
        currentActivityClass = null
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Stopping does not clear currentActivity, so it can still point at a stopped activity.
        currentActivityClass = activity::class
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }
}
