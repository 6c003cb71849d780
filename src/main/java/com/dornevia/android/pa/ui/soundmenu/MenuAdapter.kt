package com.dornevia.android.pa.ui.soundmenu

import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.databinding.SoundMenuItemBinding
import com.dornevia.android.pa.ui.soundmenu.viewholder.SoundMenuItemViewHolder
import com.dornevia.android.pa.util.layoutInflater
import com.dornevia.pa.R
import kotlin.properties.Delegates

/**
 * Shows the sound menu entries, with one entry marked as selected.
 */
class MenuAdapter : RecyclerView.Adapter<SoundMenuItemViewHolder>() {
    private var selectionEnabled = true
    private var pendingPosition = RecyclerView.NO_POSITION
    var selectedMenuItemPosition by Delegates.observable(RecyclerView.NO_POSITION) { _, oldSelection, _ ->
        updateSelectedPosition(oldSelection)
    }
    /**
     * Assigning a new list rebinds every row.
     */
    var menuItems by Delegates.observable(emptyList<SoundMenuItem>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Refreshes the items after the selected position changed
     *
     * @param previousSelection is the position of the previous selection
     * (not to be mixed up with the [selectedMenuItemPosition] field)
     */
    private fun updateSelectedPosition(previousSelection: Int) {
        // Position hasn't changed so nothing to update
        if (selectedMenuItemPosition == previousSelection) {
            return
        }

        if (selectionEnabled) {
            pendingPosition = previousSelection
        }

        // Clearing the selection to NO_POSITION skips the refresh, so the old row keeps its
        // selected look until the next rebind.
        if (selectedMenuItemPosition == RecyclerView.NO_POSITION) {
            return
        }
        // check whether menuItems is not empty and selectedMenuItemPosition does not
        // exceed the list size
        if (menuItems.isNotEmpty() && selectedMenuItemPosition <= menuItems.size) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = menuItems.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SoundMenuItemViewHolder {
        val binding = SoundMenuItemBinding.inflate(parent.layoutInflater, parent, false)
        // Apply programmatical width for the menu items' textview in case there are at most two.
        if (itemCount <= 2) {
            binding.itemText.apply {
                // Waits for the pre-draw pass because the parent's width is 0 before layout.
                doOnPreDraw {
                    layoutParams =
                        (this.layoutParams as ViewGroup.LayoutParams).apply {
                            // Integer math. Example: parent 1000 px, 2 items, medium_margin 16 px
                            // gives 500 - 3*16/2 = 476 px. With one item it gives 1000 - 32 = 968
                            // px.
                            width = (parent.width / itemCount) - (itemCount + 1) * parent.resources.getDimensionPixelSize(R.dimen.medium_margin) / itemCount
                        }
                }
            }
        }
        return SoundMenuItemViewHolder(binding)
    }

    override fun onViewRecycled(holder: SoundMenuItemViewHolder) {
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            if (selectedMenuItemPosition == pendingPosition) {
                // checks whether the position of the currently selected menu item is the same as the position
                // this cell is being recycled from and its pending position
                if (pendingPosition == holder.bindingAdapterPosition) {
                    pendingPosition = RecyclerView.NO_POSITION
                    selectionEnabled = true
                }
                super.onViewRecycled(holder)
            }
        }
    }

    private fun updateSelectionState(holder: SoundMenuItemViewHolder) {
        val position = holder.bindingAdapterPosition
        when {
            position == selectedMenuItemPosition -> {
                holder.setItemSelected(true)
            }
            // The previous selection is drawn unselected, the same as every other row.
            position == pendingPosition -> {
                holder.setItemSelected(false)
            }
            else -> holder.setItemSelected(false)
        }
    }

    override fun onBindViewHolder(holder: SoundMenuItemViewHolder, position: Int) {
        val item = menuItems[position]
        holder.bind(item)
        updateSelectionState(holder)
    }

    override fun getItemId(position: Int): Long = position.toLong()
}
