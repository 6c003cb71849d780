package com.dornevia.android.pa

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.WeakHashMap

// Drives the app's screens under Robolectric, for the tests that walk them.

/** Lets the screens and the emulated hearing aids (main-thread timers, background work) go on. */
fun runFor(seconds: Int, until: () -> Boolean = { false }) {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
        if (until()) return
    }
}

private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

/** Starts [cls] with [intent] through its whole start (create, start, resume), as Android does. */
fun <T : Activity> start(cls: Class<T>, intent: Intent?): T =
    Robolectric.buildActivity(cls, intent).setup().also { controllers[it.get()] = it }.get()

/**
 * The activity [from] asked for, started as Android would, after waiting up to [seconds]: [from] is paused, the
 * next one created, started and resumed, then [from] stopped, and destroyed when it finished or the task was cleared.
 */
fun next(from: Activity, seconds: Int = 10): Activity {
    var intent: Intent? = null
    runFor(seconds) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    val started = intent ?: throw AssertionError("no activity started from ${from.javaClass.simpleName}")
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(started.component!!.className) as Class<out Activity>
    val previous = controllers[from]
    // A single-top activity in front takes the intent itself (paused, handed the intent, resumed).
    if (cls == from.javaClass && from.packageManager.getActivityInfo(started.component!!, 0).launchMode ==
        android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
        previous!!.pause().newIntent(started).resume()
        return from
    }
    previous?.pause()
    val activity = start(cls, started)
    previous?.stop()
    if (from.isFinishing || started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) previous?.destroy()
    return activity
}

/** [from] has finished: [to], under it, comes back (restarted) and takes its result, then [from] is stopped and destroyed. */
fun back(from: Activity, to: Activity) {
    controllers[from]?.pause()
    controllers[to]?.restart()
    shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    controllers[to]?.resume()
    controllers[from]?.stop()?.destroy()
}

fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}
