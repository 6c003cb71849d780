/*
 * Tracks the selected and the previously selected adapter positions for ProgramListAdapter and
 * turns them into focus state on holders. Every selection change goes through selectedPosition,
 * which keeps the old position only while it is on screen, then calls notifyDataSetChanged so that
 * each rebind reaches bindSelection. The adapter must call attachRecyclerView before any
 * visibility check can return true. The programs field must be set to the adapter's list so that
 * key lookups and the selectedProgram delegate read current data.
 */
package com.dornevia.android.pa.controls.programselector

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.controls.programselector.holders.ProgramHolderBase
import com.dornevia.android.pa.util.getLocationOnScreen
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.ui.catalog.utils.DrawableUtils
import kotlin.properties.ReadWriteProperty
import kotlin.ranges.IntRange
import kotlin.reflect.KProperty

class ProgramSelectionHelper(private val adapter: ProgramListAdapter) {

    /**
     * Holds the row that should show focus loss; NO_POSITION means none.
     */
    private var previousSelectedPosition = RecyclerView.NO_POSITION
    private var selectedPositionValue = RecyclerView.NO_POSITION

    private val visibleRect = Rect()
    /**
     * Set on attach; it is only read after isPositionVisible has found a RecyclerView, which only
     * attach assigns.
     */
    private lateinit var visibleRange: IntRange

    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null

    var programs: MutableList<HaDeviceProgram> = mutableListOf()

    var selectedPosition
        get() = selectedPositionValue
        set(value) {
            // The previous position is kept only while it is on screen, so the old item can
            // animate its focus loss. An off-screen old item is cleared.
            previousSelectedPosition = selectedPositionValue
            if (!isPositionVisible(previousSelectedPosition)) {
                previousSelectedPosition = RecyclerView.NO_POSITION
            }
            selectedPositionValue = value
            adapter.notifyDataSetChanged()
        }

    /**
     * The stored program keeps the last value set, even if its key is not in the list, so that an
     * empty slot can report it.
     */
    fun selectedProgramProperty() = object : ReadWriteProperty<ProgramListAdapter, HaDeviceProgram?> {
        private var storedProgram: HaDeviceProgram? = null

        override fun getValue(thisRef: ProgramListAdapter, property: KProperty<*>): HaDeviceProgram? {
            return when {
                programs.isEmpty() -> null
                selectedPosition == RecyclerView.NO_POSITION -> null
                // Guards against a position left over from a longer list.
                programs.size <= selectedPosition -> null
                // An empty program slot reports the stored empty program instead of the list entry
                else -> storedProgram?.takeIf {
                    programs[selectedPosition].isEmptyProgram && it.isEmptyProgram
                } ?: programs[selectedPosition]
            }
        }

        override fun setValue(thisRef: ProgramListAdapter, property: KProperty<*>, value: HaDeviceProgram?) {
            storedProgram = value
            value ?: return
            // findPositionForProgram returns -1 for a missing key, which equals NO_POSITION and
            // clears the selection. Setting null clears only the stored program and keeps the
            // position.
            selectedPosition = findPositionForProgram(value.programKey)
        }
    }

    private fun updateVisibleRange(recyclerView: RecyclerView) {
        recyclerView.getDrawingRect(visibleRect)
        // The visible range is horizontal screen x from 0 to the width computed by DrawableUtils,
        // and it is checked against the left edge of each item.
        visibleRange = IntRange(0, DrawableUtils.visibleWidth(visibleRect, recyclerView.context))
    }

    private fun isPositionVisible(position: Int): Boolean {
        recyclerView ?: return false

        if (recyclerView?.adapter == null) {
            return false
        }

        val layoutManager = layoutManager ?: return false
        // All four lookups return NO_POSITION only when no children are laid out, so nothing
        // counts as visible.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION
            && layoutManager.findLastCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION
            && layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION
            && layoutManager.findLastVisibleItemPosition() == RecyclerView.NO_POSITION)
            return false

        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // Partly visible items count as visible.
        if (position in first..last) {
            return true
        }

        // Fallback for items the layout manager does not report: the holder must still exist, and
        // its left edge must fall in the visible range. For example, with a range of 0..1080, a
        // view at x=1200 returns false.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) ?: return false

        val viewStart = holder.itemView.getLocationOnScreen()[0]
        return viewStart in visibleRange
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // The cast throws if the RecyclerView has no LinearLayoutManager.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        updateVisibleRange(recyclerView)
    }

    fun detachRecyclerView() {
        // The layout manager reference is kept, but with recyclerView null every visibility check
        // returns false.
        recyclerView = null
    }

    fun bindSelection(position: Int, holder: ProgramHolderBase<*>) {
        // Matches on the holder's bindingAdapterPosition, not the position argument. The selected
        // row always gets (true, true); the previous row passes its visibility as the second
        // argument.
        when (holder.bindingAdapterPosition) {
            selectedPosition ->
                holder.updateFocus(true, true)
            previousSelectedPosition ->
                holder.updateFocus(false, isPositionVisible(position))
            else ->
                holder.updateFocus(false, false)
        }
    }

    fun findPositionForProgram(programKey: Int): Int {
        return when {
            // Any empty-program key maps to the first empty slot, whatever the key's value; no
            // match gives -1.
            HaDeviceProgram.isEmptyProgramKey(programKey) -> programs.indexOfFirst { it.isEmptyProgram }
            else -> programs.indexOfFirst { it.programKey == programKey }
        }
    }

    fun reset() {
        // Writes the backing field directly, bypassing the setter, so no previous position
        // survives a reset.
        selectedPositionValue = RecyclerView.NO_POSITION
        previousSelectedPosition = RecyclerView.NO_POSITION
        adapter.notifyDataSetChanged()
    }

    fun releaseHolder(holder: ProgramHolderBase<*>) {
        // Once its holder is recycled, the old row can no longer play focus loss, so the previous
        // position is dropped.
        if (previousSelectedPosition == holder.bindingAdapterPosition) {
            previousSelectedPosition = RecyclerView.NO_POSITION
        }
    }
}
