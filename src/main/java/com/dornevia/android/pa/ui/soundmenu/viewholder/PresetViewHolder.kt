/*
 * Holds one preset row. bind fills in the name and image from a PresetItem. setItemSelected sets
 * the selected state on both the layout and the image, so the two always show the same selection.
 */
package com.dornevia.android.pa.ui.soundmenu.viewholder

import com.dornevia.android.pa.databinding.PresetItemBinding
import com.dornevia.android.pa.ui.soundmenu.PresetItem
import com.dornevia.android.pa.binding.BindingAdapters.bindSrcCompat
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

class PresetViewHolder(binding: PresetItemBinding) :
    BindingViewHolder<PresetItemBinding>(binding) {

    fun bind(item: PresetItem) = binding.run {
        presetName.setText(item.nameResId)
        bindSrcCompat(presetImageView, item.imageResId)
    }

    fun setItemSelected(selected: Boolean) = binding.run {
        presetLayout.isSelected = selected
        presetImageView.isSelected = selected
    }
}
