/*
 * Draws a horizontal strip of equal-width segments and marks every segment up to the selected
 * index, so it reads as a step-progress bar. The segment count and the 1-based default selection
 * come from XML attributes at construction. attachViewPager can then replace the count with a
 * ViewPager2 adapter's item count and follow page changes through pageChangeCallback. When adapter
 * observation is requested, adapterObserver rebuilds the segments whenever the item count changes
 * and re-selects a clamped index, using selectedIndex as the shared state. onDetachedFromWindow
 * removes both listeners.
 */
package com.dornevia.ui.catalog.components

import android.content.Context
import android.util.AttributeSet
import android.util.LayoutDirection
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornevia.ui.catalog.DrawableResourceIds
import com.dornevia.ui.catalog.IntegerResources
import com.dornevia.ui.catalog.LayoutIds
import com.dornevia.ui.catalog.StyleableAttrs

class ProgressIndicatorStep @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var viewPager: ViewPager2
    private var observeAdapter: Boolean = false
    private var segmentCount = 1
    private var defaultSelection = 1
    private var selectedIndex: Int = 1

    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        orientation = HORIZONTAL
        showDividers = SHOW_DIVIDER_MIDDLE

        // Children are always laid out left to right, and the rotation read from an integer
        // resource is what sets the strip's visual direction.
        layoutDirection = LayoutDirection.LTR
        rotation = context.resources.getInteger(IntegerResources.layout_direction_for_progress_step_indicator)
            .toFloat()

        val a = context.obtainStyledAttributes(attrs,
            StyleableAttrs.ProgressIndicatorStep,
            0,
            0)

        dividerDrawable = ContextCompat.getDrawable(context, DrawableResourceIds.segment_divider)

        segmentCount = a.getInteger(StyleableAttrs.ProgressIndicatorStep_segmentCount, 1)
        defaultSelection = a.getInteger(StyleableAttrs.ProgressIndicatorStep_segmentDefaultSelection, 1)

        a.recycle()

        rebuildSegments()

        weightSum = segmentCount.toFloat()

        // The attribute is 1-based while selectSegment takes a 0-based index, so the default of 1
        // selects index 0 and marks only the first segment.
        selectSegment(defaultSelection - 1)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this object and
     * pageChangeCallback do not exist yet while the init block above runs.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            val adapter = viewPager.adapter
            if (adapter != null) {
                if (segmentCount != adapter.itemCount) {
                    segmentCount = adapter.itemCount
                    rebuildSegments()
                    // Keeps the previous selection when it still fits and otherwise clamps to the
                    // new last index: selected 4 with the count shrinking to 3 gives 2, and an
                    // empty adapter gives 0.
                    selectSegment(selectedIndex.coerceAtMost(maxOf(segmentCount - 1, 0)))
                }
            }
        }

        // Insertions and removals both funnel into onChanged because only the total count matters
        // here.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectSegment(position)
        }
    }

    override fun onDetachedFromWindow() {
        if (observeAdapter && viewPager.adapter != null) {
            viewPager.adapter!!.unregisterAdapterDataObserver(adapterObserver)
        }

        // The guard covers a view that is detached without attachViewPager ever having been
        // called.
        if (::viewPager.isInitialized) viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDetachedFromWindow()
    }

    private fun rebuildSegments() {
        removeAllViews()

        weightSum = segmentCount.toFloat()

        for (i in 0 until segmentCount) {
            val segment = LayoutInflater.from(context).inflate(LayoutIds.progress_indicator_step_segment, this, false)
            // Segment 0 gets the first-step background even when it is the only segment, so a
            // single segment never receives the last-step background.
            if (i == 0) {
                segment.setBackgroundResource(DrawableResourceIds.progress_indicator_first_step_background)
            } else if (i == segmentCount - 1) {
                segment.setBackgroundResource(DrawableResourceIds.progress_indicator_last_step_background)
            } else {
                segment.setBackgroundResource(DrawableResourceIds.progress_indicator_step_background)
            }

            // Width 0 with weight 1 and weightSum = segmentCount gives each segment an equal
            // share, e.g. 4 segments at a quarter each; the height is the segment layout's.
            segment.layoutParams = LayoutParams(0, segment.layoutParams.height, 1f)
            addView(segment)
        }

        requestLayout()
    }

    fun attachViewPager(vp: ViewPager2, observeAdapterChanges: Boolean = false) {
        observeAdapter = observeAdapterChanges

        // The rebuild happens before viewPager is stored, so the segment count already matches the
        // adapter when the current item is selected below.
        if (vp.adapter != null && segmentCount != vp.adapter!!.itemCount) {
            segmentCount = vp.adapter!!.itemCount
            rebuildSegments()
        }

        viewPager = vp
        viewPager.registerOnPageChangeCallback(pageChangeCallback)

        if (observeAdapter && viewPager.adapter != null) {
            viewPager.adapter!!.registerAdapterDataObserver(adapterObserver)
        }

        selectSegment(vp.currentItem)
    }

    @JvmOverloads
    fun selectSegment(index: Int, smooth: Boolean = false, runnable: Runnable? = null) {
        if (index > segmentCount || index < 0) {
            throw IllegalArgumentException("Segment index must be between 1 and $segmentCount")
        }

        val count = childCount

        if (count > 0) {
            for (i in 0 until count) {
                val child = getChildAt(i)
                // Selection is cumulative: index 2 with 4 children selects the first three
                // segments and clears the fourth.
                child.isSelected = i <= index
            }
        }

        // Stored so adapterObserver can clamp the selection after the segment count changes.
        selectedIndex = index
    }

    fun setProperTab(i: Int) {
        selectSegment(i)
    }

}
