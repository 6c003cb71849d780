/*
 * Binds one page of the icon picker. Each child gets the shared click listener and the style at
 * its slot. The child at the adapter's flat selected index is selected through a simulated click.
 */
package com.dornevia.android.pa.ui.save_program.change_icon

import android.view.View
import com.dornevia.android.pa.databinding.IconPageLayoutBinding
import com.dornevia.ui.catalog.components.IconShield
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

class IconViewHolder(binding: IconPageLayoutBinding): BindingViewHolder<IconPageLayoutBinding>(binding) {
    fun bind(selectedPosition: Int, styleResources: List<Int>, onIconClicked: (View) -> Unit) {
        val iconParent = binding.programIconParent
        val count = iconParent.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val v = iconParent.getChildAt(i)
                v.setOnClickListener(onIconClicked)
                // each page holds 9 icons
                if ((i + bindingAdapterPosition * 9) == selectedPosition && !v.isSelected) {
                    v.isSelected = true
                    v.performClick()
                }
                (v as IconShield).setIconStyle(styleResources[i])
            }
        }
    }
}
