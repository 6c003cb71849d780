/*
 * Raises the top bar's elevation as the view scrolls down: scrollY 45 gives 4 steps, 1.0; from 100
 * on it stays 2.5.
 */
package com.dornevia.android.pa.util

import android.view.View
import kotlin.math.min

class ElevationScrollListener(private val topBar: View) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val elevation = min(scrollY / 10, 10) * 0.25F
        topBar.elevation = elevation
    }

    companion object
}
