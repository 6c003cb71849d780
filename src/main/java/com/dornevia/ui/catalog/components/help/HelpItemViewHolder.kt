/*
 * Fills one help page's views from a HelpItem: the title, the description and the arrow's
 * rotation.
 */
package com.dornevia.ui.catalog.components.help

import android.view.View
import com.dornevia.ui.catalog.bindings.HelpOverlayItemBinding
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

internal class HelpItemViewHolder(binding: HelpOverlayItemBinding) :
    BindingViewHolder<HelpOverlayItemBinding>(binding) {

    fun bind(item: HelpItem) {
        bindTitle(this, item)
        bindDescription(this, item)
        applyArrowRotation(this, item)
    }

    private fun bindTitle(holder: HelpItemViewHolder, item: HelpItem) {
        holder.binding.title.apply {
            // The title row is hidden only when there is neither a non-zero resource id nor
            // non-empty text.
            if (0 != item.title || item.titleText.isNullOrEmpty().not()) {
                visibility = View.VISIBLE
                // A positive resource id takes precedence over titleText.
                if (0 < item.title) setText(item.title) else text = item.titleText

            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindDescription(holder: HelpItemViewHolder, item: HelpItem): HelpOverlayItemBinding {
        return holder.binding.apply {
            // The description is never hidden; with no positive resource id it shows
            // descriptionText, which may be null.
            if (0 < item.description) description.setText(item.description) else description.setText(item.descriptionText)
        }
    }

    private fun applyArrowRotation(holder: HelpItemViewHolder, item: HelpItem) {
        // Orientation 8: arrow points up
        if (item.arrowOrientation.toInt() == 8) {
            // A half turn flips the arrow graphic to point up; every other orientation leaves it
            // unrotated.
            holder.binding.helpArrow.rotation = 180f
        } else {
            holder.binding.helpArrow.rotation = 0f
        }
    }
}
