/*
 * Shows preset items in a RecyclerView and highlights the one at selectedPresetItemPosition.
 * updatePresetItems replaces the list and redraws every row. Changing the selected position
 * records the old position as pendingPosition and rebinds every row. During that rebind,
 * onBindViewHolder marks only the holder at the selected position as selected. Every cell is given
 * an equal share of the parent's width.
 */
package com.dornevia.android.pa.ui.soundmenu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.databinding.PresetItemBinding
import com.dornevia.android.pa.ui.soundmenu.viewholder.PresetViewHolder
import com.dornevia.android.pa.util.layoutInflater
import kotlin.properties.Delegates

class PresetAdapter : RecyclerView.Adapter<PresetViewHolder>() {
    private var pendingPosition = RecyclerView.NO_POSITION
    /**
     * Assigning the current value does nothing. Any other value, NO_POSITION included, rebinds all
     * rows when the list is non-empty, so the old row loses its highlight and the new row gains
     * it.
     */
    var selectedPresetItemPosition by Delegates.observable(RecyclerView.NO_POSITION) { _, oldPosition, _ ->
        updateSelectedPosition(oldPosition)
    }
    private var presetItems by Delegates.observable(emptyList<PresetItem>()) { _, _, _ ->
        notifyDataSetChanged()
    }
    private var selectionEnabled = true

    init {
        // getItemId returns the position itself, so an id follows a row only while that row keeps
        // its position.
        setHasStableIds(true)
    }

    fun updatePresetItems(newPresets: List<PresetItem>) {
        presetItems = newPresets
    }

    override fun getItemCount(): Int = presetItems.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PresetViewHolder {
        val binding = PresetItemBinding.inflate(parent.layoutInflater, parent, false)
        // split the panel into an equal number of areas
        binding.presetItem.apply {
            // For example, a parent measured at 900 px with 3 presets gives each cell 300 px. The
            // division uses measuredWidth and itemCount as they are when the holder is inflated.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply { width = parent.measuredWidth / itemCount }
        }
        return PresetViewHolder(binding)
    }

    private fun updateSelectionState(holder: PresetViewHolder) {
        val position = holder.bindingAdapterPosition
        when {
            position == selectedPresetItemPosition -> {
                holder.setItemSelected(true)
            }
            position == pendingPosition -> {
                holder.setItemSelected(false)
            }
            else -> holder.setItemSelected(false)
        }
    }

    private fun updateSelectedPosition(oldPosition: Int) {
        if (selectedPresetItemPosition == oldPosition) {
            // position hasn't changed so nothing to update
            return
        }

        if (selectionEnabled) {
            // pendingPosition keeps the row that was just deselected. onViewRecycled clears it
            // once the selection lands back on that row.
            pendingPosition = oldPosition
        }

        // only refresh when there are items and the selection does not exceed the list size
        if (presetItems.isNotEmpty() &&
            selectedPresetItemPosition <= presetItems.size
        ) {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        holder.bind(presetItems[position])
        updateSelectionState(holder)
    }

    override fun onViewRecycled(holder: PresetViewHolder) {
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // When the selection equals pendingPosition and this holder sits at that position, the
            // pending marker is reset to NO_POSITION and selectionEnabled is set to true again.
            if (selectedPresetItemPosition == pendingPosition) {
                // checks whether the position of the currently selected preset item is the same as the position
                // this cell is being recycled from and its pending position
                if (pendingPosition == holder.bindingAdapterPosition) {
                    pendingPosition = RecyclerView.NO_POSITION
                    selectionEnabled = true
                }
                super.onViewRecycled(holder)
            }
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()
}
