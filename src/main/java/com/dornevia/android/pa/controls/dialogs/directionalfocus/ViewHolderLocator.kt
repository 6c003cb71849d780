/*
 * Finds the DirectionalProgramHolder with the lowest adapter position among the ones the
 * RecyclerView currently has bound. Positions are scanned from 0, and positions that are not laid
 * out return no holder.
 */
package com.dornevia.android.pa.controls.dialogs.directionalfocus

import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.controls.programselector.holders.DirectionalProgramHolder
import com.dornevia.ui.catalog.bindings.ProgramSelectorBinding

open class ViewHolderLocator(
    private val recyclerView: RecyclerView,
) : BindingViewHolderFactory<ProgramSelectorBinding, DirectionalProgramHolder> {
    override fun createViewHolder(): DirectionalProgramHolder? {
        // A missing adapter counts as zero items, so the method returns null.
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        if (itemCount > 0) {
            var viewHolder: DirectionalProgramHolder?

            var currPos = 0
            while (true) {
                val nextPos = currPos + 1
                val foundViewHolder = recyclerView.findViewHolderForAdapterPosition(currPos)
                // For example, if position 0 holds another holder type and position 1 holds a
                // DirectionalProgramHolder, the scan returns the holder at 1.
                if (foundViewHolder != null && foundViewHolder is DirectionalProgramHolder) {
                    viewHolder = foundViewHolder
                    break
                }
                // The loop stops after the last adapter position, so it ends even when no match is
                // found.
                if (nextPos >= itemCount) {
                    viewHolder = null
                    break
                } else {
                    currPos = nextPos
                }
            }
            return viewHolder
        }

        return null
    }
}
