/*
 * Drives the inherited page indicator from a ViewPager2 by passing each scroll position and
 * fractional offset to onPageScrolled.
 */
package com.dornevia.ui.catalog.components

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import app.indicator.BasePageIndicator

class WormPageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePageIndicator(context, attrs, defStyleAttr) {

    /**
     * Each call registers one more callback; the pixel offset is always passed as 0, so only the
     * position and fractional offset are forwarded.
     */
    fun setupWithPageView2(vp: ViewPager2) {
        vp.registerOnPageChangeCallback(PageChangeDispatcher { position, positionOffset ->
            onPageScrolled(position, positionOffset, 0)
        })
    }

    private class PageChangeDispatcher(private val dispatchPercentage: (Int, Float) -> Unit): ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            dispatchPercentage(position, positionOffset)
        }
    }

}
