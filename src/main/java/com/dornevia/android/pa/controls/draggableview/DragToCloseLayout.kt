/*
 * A FrameLayout that passes touches to a ViewDragHelper built over its first child once inflation
 * ends. Interception decides whether a gesture belongs to the drag, onTouchEvent feeds it to the
 * helper, and computeScroll advances settling on each frame. The internal hooks settle the child,
 * report the drag fraction, and forward the start and close of a drag to the DraggableListener.
 */
package com.dornevia.android.pa.controls.draggableview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.dornevia.pa.R

/**
 * Lets its first child be dragged down to close. A drag starts on the child with id
 * `draggableView` (the handle) when there is one, else anywhere on the child. While disabled it
 * lets every touch through.
 */
class DragToCloseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var dragListener: DraggableListener? = null
    /**
     * Stays null when the layout has no child after inflation, and touches then get the
     * FrameLayout defaults.
     */
    private var dragHelper: ViewDragHelper? = null
    private val handleRect = Rect()

    private val draggableContainer: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /** How far the container moves down before the view counts as closed. */
    val draggableRange: Int
        get() = height - paddingTop

    fun setDragListener(listener: DraggableListener?) {
        dragListener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        draggableContainer?.let { dragHelper = ViewDragHelper.create(this, 1f, DragToCloseCallback(this, it)) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val helper = dragHelper ?: return false
        if (!isEnabled) {
            helper.cancel()
            return false
        }
        // Only the down event is tested against the handle; later events of a gesture that began
        // there go straight to the helper.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && !isOnHandle(ev)) {
            helper.cancel()
            return false
        }
        return helper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val helper = dragHelper ?: return super.onTouchEvent(event)
        if (!isEnabled) return super.onTouchEvent(event)
        helper.processTouchEvent(event)
        // Returning true keeps this layout receiving the gesture while a view is captured or the
        // touch is on the handle.
        return helper.capturedView != null || isOnHandle(event)
    }

    override fun computeScroll() {
        if (dragHelper?.continueSettling(true) == true) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private fun isOnHandle(ev: MotionEvent): Boolean {
        val handle = findViewById<View>(R.id.draggableView) ?: draggableContainer ?: return false
        handle.getDrawingRect(handleRect)
        // Moves the handle's rect into this layout's coordinates, the same space that ev.x and
        // ev.y use.
        offsetDescendantRectToMyCoords(handle, handleRect)
        return handleRect.contains(ev.x.toInt(), ev.y.toInt())
    }

    internal fun settleTo(offset: Int) {
        val container = draggableContainer ?: return
        // Keeping the container's left edge moves it only vertically.
        if (dragHelper?.settleCapturedViewAt(container.left, offset) == true) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    internal fun onDragStarted() {
        dragListener?.onDragStarted()
    }

    internal fun onDragPositionChanged() {
        val container = draggableContainer ?: return
        // Example: height 800 and paddingTop 100 give a range of 700, so a top of 450 reports (450
        // - 100) / 700 = 0.5. A range of 0 or less is skipped, which keeps an infinite or NaN
        // fraction from reaching the listener.
        if (draggableRange > 0) {
            dragListener?.onDragged((container.top - paddingTop).toFloat() / draggableRange)
        }
    }

    internal fun onDraggedToClose() {
        dragListener?.onDragEnded()
    }
}
