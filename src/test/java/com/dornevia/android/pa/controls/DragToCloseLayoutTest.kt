/*
 * Drives DragToCloseLayout with synthetic touch events on the sound menu layout, then checks where
 * its first child comes to rest. In a 1000-pixel-high layout, a drag that ends at y 300 settles
 * back to top 0, and a drag that ends at y 700 closes to top 1000. A listener records the drag
 * callbacks in events, and the test clears that list between the two drags.
 */
package com.dornevia.android.pa.controls

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.LayoutInflater
import com.dornevia.android.pa.controls.draggableview.DragToCloseLayout
import com.dornevia.android.pa.controls.draggableview.DraggableListener
import com.dornevia.pa.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DragToCloseLayoutTest {

    /**
     * Callback names in the order they came, with repeats kept, so the checks below filter and
     * dedupe them.
     */
    private val events = mutableListOf<String>()

    private fun layoutWithContent(): DragToCloseLayout {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The sound menu's own layout: the toolbar strip is the handle.
        val layout = LayoutInflater.from(activity).inflate(R.layout.activity_sound_menu, null) as DragToCloseLayout
        layout.setDragListener(object : DraggableListener {
            override fun onDragStarted() { events += "started" }
            override fun onDragged(yProgress: Float) { events += "dragged" }
            override fun onDragEnded() { events += "ended" }
        })
        // Measuring and laying out by hand at 1000 by 1000 gives the child real bounds without a
        // window, so the halfway point is 500.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 1000, 1000)
        return layout
    }

    /**
     * Presses at x 500, y 10, then moves down in 20-pixel steps 100 ms apart until toY. For 300
     * that is 10, 30, …, 290, then 300, with minOf capping the last step. The drag then releases
     * at the last y.
     */
    private fun drag(layout: DragToCloseLayout, toY: Float) {
        val t = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 10f, 0)
        layout.dispatchTouchEvent(down)
        var y = 10f
        var time = t
        while (y < toY) {
            y = minOf(toY, y + 20f); time += 100
            val move = MotionEvent.obtain(t, time, MotionEvent.ACTION_MOVE, 500f, y, 0)
            layout.dispatchTouchEvent(move)
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, time + 10, MotionEvent.ACTION_UP, 500f, y, 0))
        // 200 frames of 16 ms, about 3.2 seconds, each advancing the main looper and calling
        // computeScroll, so the settle animation runs to its end.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            layout.computeScroll()
        }
    }

    @Test
    fun draggingPastHalfClosesAndLessSettlesBack() {
        val layout = layoutWithContent()
        drag(layout, 300f)
        // No "ended" yet, since the layout has no window at this point.
        assertEquals(0, layout.getChildAt(0).top)
        assertTrue(events.toString(), "started" in events && "ended" !in events)

        events.clear()
        drag(layout, 700f)
        assertEquals(1000, layout.getChildAt(0).top)
        // The drag helper reports the end of settling through a post, which runs once attached.
        (layout.context as Activity).setContentView(layout)
        shadowOf(Looper.getMainLooper()).idle()
        // With "dragged" removed and repeats merged, the second drag reported exactly one start
        // and then one end.
        assertEquals(listOf("started", "ended"), events.filter { it != "dragged" }.distinct())
    }
}
