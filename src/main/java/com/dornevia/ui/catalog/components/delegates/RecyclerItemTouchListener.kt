package com.dornevia.ui.catalog.components.delegates

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Turns taps and long presses on RecyclerView children into ItemClickListener calls without ever
 * consuming the touch stream.
 */
open class RecyclerItemTouchListener(
    private val findExactView: Boolean = false,
    private val showPress: Boolean = false,
    private val clickListener: ItemClickListener
) : RecyclerView.OnItemTouchListener {

    /**
     * Assigned on every intercepted event; the gesture detector and long press handling rely on it
     * being set first.
     */
    lateinit var recyclerView: RecyclerView

    /** Reports taps only, to [function]. */
    constructor(function: (RecyclerView, View, Int) -> Unit) : this(clickListener = object : NoOpItemClickListener() {
        override fun onItemClick(recyclerView: RecyclerView, view: View, position: Int) = function(recyclerView, view, position)
    })

    private var pressed = false

    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            recyclerView.findChildViewUnder(e.x, e.y)?.run {
                resolveTouchedView(this, e.x.toInt(), e.y.toInt()).let { view ->
                    recyclerView.getChildAdapterPosition(this).let { position ->
                        if (position != RecyclerView.NO_POSITION) {
                            // With showPress, a long press is not reported here; the release after
                            // a shown press is reported as a click instead.
                            if (!showPress) {
                                clickListener.onItemLongPress(recyclerView, view, position)
                            }
                            recyclerView.apply {
                                // Suppressing layout makes RecyclerView cancel the current touch
                                // and stop scrolling; it is re-enabled immediately.
                                suppressLayout(true)
                                suppressLayout(false)
                            }
                        }
                    }
                }
            }
        }

        override fun onShowPress(event: MotionEvent) {
            // Arms the click-on-release path only when showPress is set.
            pressed = showPress
        }
    }

    private val gestureDetector: GestureDetector by lazy {
        // Created lazily on the first event, after recyclerView has been assigned, and bound to
        // the application context.
        GestureDetector(recyclerView.context.applicationContext, gestureListener)
    }

    /**
     * Attempts to resolve the actual [View] touched inside [root].
     *
     * Only applies this process if [findExactView] is true, otherwise or when nothing is found
     * [root] is returned
     *
     * @param root [View] found under the touch
     * @param touchedX X coordinate of the [MotionEvent] that lead to this function being called
     * @param touchedY Y coordinate of the [MotionEvent] that lead to this function being called
     */
    private fun resolveTouchedView(
        root: View,
        touchedX: Int,
        touchedY: Int
    ): View {
        return if (!findExactView) root else findDeepestChild(root, touchedX, touchedY) ?: root
    }

    /**
     * Traverses 'down' a [ViewGroup] tree to find the deepest child that contains the
     * [touchedX], [touchedY] parameters
     *
     * @param view Currently checked [View], this function will call itself if the view is a subclass
     * of [ViewGroup]
     * @param touchedX X coordinate of the [MotionEvent] that lead to this function being called
     * @param touchedY Y coordinate of the [MotionEvent] that lead to this function being called
     *
     */
    private fun findDeepestChild(view: View, touchedX: Int, touchedY: Int): View? {
        if (view is ViewGroup) {
            val localX = touchedX - view.left + view.scrollX
            val localY = touchedY - view.top + view.scrollY
            for (i in 0 until view.childCount) {
                view.getChildAt(i).let { child ->
                    if (localX >= child.left && localX <= child.left + child.width
                        && localY >= child.top && localY <= child.top + child.height
                    ) {
                        // A ViewGroup child containing the point is descended into.
                        return if (child is ViewGroup) findDeepestChild(child, localX, localY) ?: child else child
                    }
                }
            }
        } else {
            return view
        }
        return null
    }

    /**
     * The lambda form wraps the function in a ThrottledItemClickListener, so these clicks are
     * throttled.
     */
    constructor(
        findExactView: Boolean = false,
        showPress: Boolean = false,
        function: (RecyclerView, View, Int) -> Unit
    ) : this(
        findExactView,
        showPress,
        ThrottledItemClickListener.create(function)
    )

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        recyclerView = rv
        val wasPressed = pressed
        if (e.actionMasked == MotionEvent.ACTION_DOWN || e.actionMasked == MotionEvent.ACTION_UP) {
            pressed = false
        }
        rv.findChildViewUnder(e.x, e.y)?.let {
            resolveTouchedView(it, e.x.toInt(), e.y.toInt()).let { view ->
                if (e.actionMasked == MotionEvent.ACTION_UP && wasPressed && rv.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    clickListener.onItemClick(rv, view, rv.getChildAdapterPosition(it))
                    return false
                }
                // onSingleTapUp returns true, so a tap reports a click at the adapter position
                // under the touch, unless it is NO_POSITION.
                if (gestureDetector.onTouchEvent(e)) {
                    val position = rv.getChildAdapterPosition(it)
                    if (position != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(rv, view, position)
                    }
                }
            }
        }
        // Always false, so RecyclerView keeps scrolling normally and onTouchEvent is never
        // invoked.
        return false
    }

    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
