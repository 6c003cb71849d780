/*
 * Attaches page indicators to a ViewPager2 and checks that they follow the page. It then builds a
 * streaming indicator, a volume bubble, two shields and a snackbar, and checks the state each one
 * shows. All views are added under one FrameLayout that is set as the activity's content, so they
 * are attached to a window.
 */
package com.dornevia.ui.catalog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornevia.ui.catalog.components.CustomSnackBar
import com.dornevia.ui.catalog.components.IconShield
import com.dornevia.ui.catalog.components.ProgramShield
import com.dornevia.ui.catalog.components.ProgressIndicatorStep
import com.dornevia.ui.catalog.components.StreamingIndicator
import com.dornevia.ui.catalog.components.WadsVolumeBubble
import com.dornevia.ui.catalog.components.WormPageIndicator
import com.dornevia.ui.catalog.components.bottomsheet.StreamingIndicatorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IndicatorsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Set as the content view, so any view added here is attached to the activity's window.
     */
    private val root = FrameLayout(activity).also { activity.setContentView(it) }
    private val noAttrs = Robolectric.buildAttributeSet().build()

    /**
     * An adapter of count blank, full-size pages that binds nothing. It only gives the pager a
     * page count.
     */
    private class Pages(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemCount() = count
    }

    @Test
    fun stepsAndDotsFollowThePager() {
        val pager = ViewPager2(activity).apply { adapter = Pages(3) }
        val steps = ProgressIndicatorStep(activity, noAttrs)
        val dots = WormPageIndicator(activity)
        root.addView(pager)
        root.addView(steps)
        root.addView(dots)
        // Attaching builds one step per page, which gives the 3 children checked below.
        steps.attachViewPager(pager)
        dots.setCount(3)
        dots.setupWithPageView2(pager)
        assertEquals(3, steps.childCount)
        pager.setCurrentItem(1, false)
        // The idle delivers the pager's page-change callback to both indicators.
        shadowOf(Looper.getMainLooper()).idle()
        // On page 1, the steps up to and including the current one are selected.
        assertEquals(listOf(true, true, false), (0 until 3).map { steps.getChildAt(it).isSelected })
        assertEquals(1, dots.selection)
        // Detaching an indicator that never had a pager is harmless.
        root.addView(ProgressIndicatorStep(activity, noAttrs).also { root.removeView(it) })
    }

    @Test
    fun streamingVolumeAndShieldsShowTheirState() {
        val streaming = StreamingIndicator(activity, noAttrs)
        streaming.state = StreamingIndicatorState(
            collapsedText = R.string.catalog_next, collapsedImageDrawable = DrawableResourceIds.icon_streaming,
            ribbonBackground = DrawableResourceIds.program_streaming_background, ribbonTextColor = Colors.success
        )
        assertEquals("Next", streaming.binding.label.text.toString())
        // Index 2 of the relative compound drawables is the end drawable, where the collapsed icon
        // is placed.
        assertNotNull(streaming.binding.label.compoundDrawablesRelative[2])

        val bubble = WadsVolumeBubble(activity, noAttrs)
        bubble.volume = 7
        assertEquals("7", bubble.binding.volumeText.text.toString())
        // -1 hides the number and shows the volume icon instead.
        bubble.volume = -1
        assertEquals(View.GONE, bubble.binding.volumeText.visibility)
        assertEquals(View.VISIBLE, bubble.binding.volumeIcon.visibility)
        bubble.equalizerVolume = 0
        // The equalizer volume of 0 still shows as the number "0".
        assertEquals("0", bubble.binding.volumeText.text.toString())

        val shield = ProgramShield(activity)
        root.addView(shield)
        shield.programTitle = "Restaurant"
        // Without animation the expanded state applies at once, and an expanded shield is
        // selected.
        shield.setExpanded(shouldExpand = true, shouldAnimate = false)
        assertTrue(shield.isSelected)
        assertEquals("Restaurant", shield.binding.title.text.toString())
        val icon = IconShield(activity)
        icon.setIconStyle(R.style.Wads_ProgramIcon)
        assertNotNull(icon.binding.icon.drawable)

        CustomSnackBar.make(root, R.string.catalog_ok).show()
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // After the idle the test takes the last child of the content view as the bar just shown.
        val bar = content.getChildAt(content.childCount - 1)
        assertEquals("OK", bar.findViewById<android.widget.TextView>(R.id.title).text.toString())
    }
}
