package com.dornevia.android.pa.ui.findmyha

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dornevia.android.pa.ActivityTracker
import com.dornevia.android.pa.ui.base.BaseDaggerActivity
import com.dornevia.android.pa.ui.connection.ConnectionActivity
import com.dornevia.android.pa.ui.consent.ConsentActivity
import com.dornevia.android.pa.ui.home.HomeActivity
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Opens a target activity with the FIND_MY_HA action when this broadcast is received.
 */
open class FindMyHAActionReceiver : DaggerBroadcastReceiver() {

    @Inject lateinit var activityTracker: ActivityTracker

    /**
     * A list of all foreground activities that are allowed to receive action intents, ordered
     * by priority
     */
    private val activityClasses = arrayOf(
            ConsentActivity::class,
            HomeActivity::class
    )

    override fun onReceive(context: Context, broadcastIntent: Intent?) {
        super.onReceive(context, broadcastIntent)

        val activity = activityTracker.currentActivity
        val targetActivity = findTargetActivityClass(activity)
        val intent = Intent(context, targetActivity.java)
        intent.action = "com.dornevia.android.dua.action.FIND_MY_HA"
        // Starting an activity from a receiver context, with no foreground activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * Returns X in the given activityClasses if ( currentActivity is of type X or
     * lastAppActivityResumed is of type X ) and no other valid activity of higher priority
     * is found. Otherwise returns [ConnectionActivity]
     */
    private fun findTargetActivityClass(activity: Activity?): KClass<out BaseDaggerActivity> {
        // -1 means no match and falls outside activityClasses.indices, which leads to
        // ConnectionActivity.
        var activityIndex = -1

        for (i in activityClasses.indices) {
            val clazz: KClass<out BaseDaggerActivity> = activityClasses[i]
            // An exact class match is required, so subclasses of the listed activities do not
            // count.
            val isCurrentActivity = activity?.let { clazz == it::class } ?: false
            val isLastActivity = (clazz == activityTracker.currentActivityClass)

            // The first match in array order wins, so ConsentActivity takes priority over
            // HomeActivity.
            if (isCurrentActivity || isLastActivity) {
                activityIndex = i
                break
            }
        }

        return when (activityIndex) {
            in activityClasses.indices -> {
                activityClasses[activityIndex]
            }
            else -> {
                ConnectionActivity::class
            }
        }
    }
}
