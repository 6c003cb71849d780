/*
 * Drives vertical drag-to-close through ViewDragHelper, letting only the draggable container move,
 * and only vertically between the parent's top padding and draggableRange. Each position change
 * records the top offset and notifies DragToCloseLayout. The previous drag state is kept so that a
 * dragging or settling phase that ends idle at full range can be reported as a close. On release,
 * the container settles to draggableRange or back to 0, chosen by fling speed, then position.
 */
package com.dornevia.android.pa.controls.draggableview

import android.view.View
import androidx.customview.widget.ViewDragHelper
import kotlin.math.max
import kotlin.math.min

/**
 * Callback for drag to close layout events.
 */
class DragToCloseCallback(private val dragToCloseLayout: DragToCloseLayout,
                          private val draggableContainer: View
) : ViewDragHelper.Callback() {

    /**
     * Holds last drag state.
     */
    private var dragState: Int = ViewDragHelper.STATE_IDLE

    /**
     * Holds last vertical drag offset.
     */
    private var verticalOffset: Int = 0


    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        return child == draggableContainer
    }

    override fun getViewVerticalDragRange(child: View): Int {
        return dragToCloseLayout.draggableRange
    }

    /**
     * Example with paddingTop 0 and range 600: a top of -20 clamps to 0, and a top of 700 clamps
     * to 600.
     */
    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        val topBound = dragToCloseLayout.paddingTop
        val bottomBound = dragToCloseLayout.draggableRange
        return min(max(top, topBound), bottomBound)
    }

    /**
     * Returning the current left keeps the x position unchanged.
     */
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
        // Prevent lateral drag.
        return child.left
    }

    override fun onViewDragStateChanged(state: Int) {
        // Repeated reports of the same state are ignored, so each transition triggers its
        // callbacks once.
        if (state == dragState) {
            return
        }
        val isSettling = (dragState == ViewDragHelper.STATE_DRAGGING
                || dragState == ViewDragHelper.STATE_SETTLING)
        val isIdle = state == ViewDragHelper.STATE_IDLE
        val isFullyClosed = verticalOffset >= dragToCloseLayout.draggableRange

        if (isSettling && isIdle && isFullyClosed) {
            // The view is fully closed:
            dragToCloseLayout.onDraggedToClose()
        }
        if (state == ViewDragHelper.STATE_DRAGGING) {
            // The view is being dragged:
            dragToCloseLayout.onDragStarted()
        }
        dragState = state
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        verticalOffset = top
        dragToCloseLayout.onDragPositionChanged()
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        // A release at either end needs no settling.
        if (verticalOffset == 0 || verticalOffset >= dragToCloseLayout.draggableRange) {
            return
        }

        var settleToOpen = false

        // ViewDragHelper gives velocity in pixels per second, with positive meaning downward, so a
        // fast downward fling goes to draggableRange.
        if (yvel > 800f) {
            // Speed has priority over position:
            settleToOpen = true
        } else {
            // With a range of 600 the threshold is 300: an offset of 350 settles to 600, and 250
            // settles to 0.
            val visibilityThreshold = (dragToCloseLayout.draggableRange * 0.5f).toInt()
            if (verticalOffset > visibilityThreshold) {
                settleToOpen = true
            }
        }

        val settleOffset = if (settleToOpen)
            dragToCloseLayout.draggableRange
        else
            0

        dragToCloseLayout.settleTo(settleOffset)
    }
}
