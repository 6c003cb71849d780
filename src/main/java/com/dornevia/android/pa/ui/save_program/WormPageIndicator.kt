/*
 * Shows pager dots that follow a horizontal RecyclerView. Setup sizes the dots from the adapter's
 * item count and attaches a scroll listener. The listener turns the first visible item's left
 * offset into a fraction of its width, eases that fraction and feeds it to onPageScrolled. Setup
 * must come after the adapter is set, because the count is read only once.
 */
package com.dornevia.android.pa.ui.save_program

import android.content.Context
import android.util.AttributeSet
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.indicator.BasePageIndicator
import kotlin.math.abs

/**
 * Worm-style pager indicator.
 */
class WormPageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePageIndicator(
    context, attrs, defStyleAttr
) {

    private lateinit var recyclerView: RecyclerView

    fun setupWithRecyclerView(rv: RecyclerView) {
        recyclerView = rv
        // One dot per page of the adapter set on the list before this call.
        setCount(rv.adapter?.itemCount ?: 0)
        // Each call adds another listener. The pixel-offset argument passed on is always 0.
        rv.addOnScrollListener(ScrollPercentageListener { position, percentage ->
            onPageScrolled(position, percentage, 0)
        })
    }

    private class ScrollPercentageListener(
        private val dispatchPercentage: (position: Int, percentage: Float) -> Unit
    ) : RecyclerView.OnScrollListener() {
        private val interpolator = FastOutLinearInInterpolator()
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            // A different layout manager fails this cast with ClassCastException, and a vertical
            // one fails the require with IllegalArgumentException.
            val linearLayoutManager = layoutManager as LinearLayoutManager
            require(linearLayoutManager.orientation == RecyclerView.HORIZONTAL) {
                "LinearLayoutManager orientation must be set to LinearLayoutManager.HORIZONTAL"
            }
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            // NO_POSITION occurs when nothing is laid out, for example an empty list, so no update
            // is sent.
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                return
            }
            val firstVisibleItem = linearLayoutManager.findViewByPosition(firstVisibleItemPosition)
            val leftX = firstVisibleItem?.left ?: 0
            val currentItemWidth = firstVisibleItem?.width ?: 0
            // Example: an item 1000 px wide whose left edge is at -250 gives -0.25, and the next
            // line uses its magnitude, 0.25.
            val percentage = leftX.toFloat() / currentItemWidth.toFloat()
            // FastOutLinearIn rises slowly at first, so 0.25 maps to a value below 0.25 and the
            // dots lag early in a swipe.
            val percentageFiltered = interpolator.getInterpolation(abs(percentage * -1))
            dispatchPercentage.invoke(firstVisibleItemPosition, percentageFiltered)
        }
    }

}
