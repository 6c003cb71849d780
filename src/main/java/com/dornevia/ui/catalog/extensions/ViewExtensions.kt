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

/**
 * Runs [block] on this view's thread [delayMillis] after the click that calls it (its one caller, the name
 * page's Next, lets the name field take its last input first).
 */
fun View.runAfterDelay(delayMillis: Long, block: () -> Unit) {
    postDelayed({ block() }, delayMillis)
}
