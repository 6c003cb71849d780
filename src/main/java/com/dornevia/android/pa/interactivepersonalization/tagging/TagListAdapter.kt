package com.dornevia.android.pa.interactivepersonalization.tagging

import com.dornevia.android.pa.databinding.ItemBinding

/**
 * Adapter responsible display single Tag [TagAdapter]
 * Provides the ability to change state of arrow to disabled state when others item is already used
 */

class TagListAdapter(onItemSelected: (Tag) -> Unit) : TagAdapter(onItemSelected) {

    init {
        // Item ids are the positions, as returned by getItemId.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: TagAdapter.TagViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)

        (holder.binding as ItemBinding).rotateArrow(item.isEnabled)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun ItemBinding.rotateArrow(isActive: Boolean) {
        // Disabled items fade their arrow to 0.38 alpha over 400 ms instead of hiding it.
        val alpha = if (isActive) 1f else 0.38f

        arrow.animate().alpha(alpha).setDuration(400).start()
    }
}
