/*
 * Shows one sound menu entry in a single text view and marks that entry selected or not.
 */
package com.dornevia.android.pa.ui.soundmenu.viewholder

import com.dornevia.android.pa.databinding.SoundMenuItemBinding
import com.dornevia.android.pa.ui.soundmenu.SoundMenuItem
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

open class SoundMenuItemViewHolder(binding: SoundMenuItemBinding) :
    BindingViewHolder<SoundMenuItemBinding>(binding) {

    fun bind(item: SoundMenuItem) = binding.itemText.run {
        setText(item.nameResId)
        // The icon goes only in the top slot, which places it above the text; 0 leaves the left,
        // right and bottom slots without a drawable.
        setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
        tag = item.fragmentClass
    }

    fun setItemSelected(selected: Boolean) {
        binding.itemText.isSelected = selected
    }
}
