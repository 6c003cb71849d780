package com.dornevia.ui.catalog.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/** Inflates [layoutRes] without a parent. */
fun Context.inflate(@LayoutRes layoutRes: Int): View = LayoutInflater.from(this).inflate(layoutRes, null, false)

/** The LayoutInflater of this view's context. */
val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/** Runs [block] on this view once it has been laid out (on the view's next message). */
fun <T : View> T.postApply(block: T.() -> Unit) {
    post { block() }
}

/** A click listener that ignores clicks within [delayMillis] of the last one it ran. */
fun View.setClickListenerWithDelay(delayMillis: Long, block: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= delayMillis) {
            last = now
            block()
        }
    }
}
