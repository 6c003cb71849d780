/*
 * Wraps click listeners so bursts of clicks reach the handler at most once; each debounce call
 * builds a separate instance with its own last-click time.
 */
package com.dornevia.android.pa.util

import android.view.View

/**
 * Passes a click on only when at least the minimum delay has passed since the previous click.
 * [debounce] without a delay uses 500 ms.
 */
abstract class OnClickDebouncer(private val minDelay: Long) :
    View.OnClickListener {
    private var lastClickTime: Long = 0

    abstract fun onDebouncedClick(v: View)

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The first click passes whenever minDelay is below the current epoch time, since
        // lastClickTime starts at 0.
        if (now - lastClickTime >= minDelay) {
            onDebouncedClick(v)
        }
        // Updated on suppressed clicks too: with a 500 ms delay, clicks at t, t+300, t+700 and
        // t+1300 pass only at t and t+1300.
        lastClickTime = now
    }

    companion object {
        private const val DEFAULT_MIN_DELAY_MILLIS = 500L

        @JvmStatic
        fun debounce(onClickListener: View.OnClickListener): View.OnClickListener {
            return object : OnClickDebouncer(DEFAULT_MIN_DELAY_MILLIS) {
                override fun onDebouncedClick(v: View) {
                    onClickListener.onClick(v)
                }
            }
        }

        @JvmStatic
        fun debounce(onClickListener: View.OnClickListener, minDelayMillis: Long): View.OnClickListener {
            return object : OnClickDebouncer(minDelayMillis) {
                override fun onDebouncedClick(v: View) {
                    onClickListener.onClick(v)
                }
            }
        }
    }
}
