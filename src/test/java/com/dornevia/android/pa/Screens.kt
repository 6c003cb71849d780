package com.dornevia.android.pa

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Drives the app's screens under Robolectric, for the tests that walk them.

/** Lets the screens and the emulated hearing aids (main-thread timers, background work) go on. */
fun runFor(seconds: Int, until: () -> Boolean = { false }) {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
        if (until()) return
    }
}

/** The activity [from] asked for, started as Android would, after waiting up to [seconds]. */
fun next(from: Activity, seconds: Int = 10): Activity {
    var intent: Intent? = null
    runFor(seconds) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
    val started = intent ?: throw AssertionError("no activity started from ${from.javaClass.simpleName}")
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(started.component!!.className) as Class<out Activity>
    return Robolectric.buildActivity(cls, started).setup().get()
}

fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}
