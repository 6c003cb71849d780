/*
 * RecyclerView adapter showing Tag items as selectable rows whose arrow rotates to 45 degrees when
 * selected. Assigning tags copies the list and redraws every row. Clicks pass through a holder
 * that debounces them, forwards enabled tags to onItemSelected and redraws all rows. Reordering
 * helpers shift items and report the move. Whenever some tag is active, bind hides rows that are
 * neither selected nor active.
 */
package com.dornevia.android.pa.interactivepersonalization.tagging

import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.android.pa.databinding.ItemBinding
import com.dornevia.android.pa.util.layoutInflater
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

open class TagAdapter(val onItemSelected: (Tag) -> Unit) :
    RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    /**
     * Starts at construction time, so a click within 550 ms of creating the adapter is ignored,
     * like any click within 550 ms of the last accepted one.
     */
    private var lastClickTime = System.currentTimeMillis()

    var tags = mutableListOf<Tag>()
        set(value) {
            // A copy is stored, so later changes to the caller's list do not reach the adapter.
            field = value.toMutableList()
            notifyDataSetChanged()
        }

    fun getItem(position: Int) = tags[position]

    override fun getItemCount() = tags.size

    /**
     * Only the first selected tag moves to index 0; with none selected nothing changes.
     */
    fun moveSelectedToFront() {
        val i = tags.indexOfFirst { it.isSelected }
        if (i != -1) {
            tags.add(0, tags.removeAt(i))
            notifyItemMoved(i, 0)
        }
    }

    /**
     * Only the flags change and nothing is notified, so rows show the new state on their next
     * bind.
     */
    fun setEnabledForAll(enabled: Boolean) {
        tags.forEach { it.isEnabled = enabled }
    }

    /**
     * Moves the element at index 0 to the index the active tag's key has in the given list, then
     * reports a move from 0 to that index; with no active tag nothing moves.
     */
    fun moveActiveTag(tags: List<Tag>) {
        val at = this.tags
        val i = at.firstOrNull { it.isActive }?.let { active ->
            val ind = tags.indexOfFirst { it.key == active.key }
            at.apply { add(ind, removeAt(0)) }
            ind
        }
        if (i != null) {
            notifyItemMoved(0, i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = ItemBinding.inflate(parent.layoutInflater, parent, false)
        return TagViewHolder(binding)
    }

    @CallSuper
    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(getItem(position))
        rotateArrow(holder, getItem(position).isSelected)
    }

    private fun rotateArrow(holder: TagViewHolder, isExpanded: Boolean) {
        val rotation = if (isExpanded) 45f else 0f
        // Every bind starts a 400 ms animation toward the target angle, so rows redrawn after a
        // click animate into their current state.
        holder.binding.arrow.animate().rotation(rotation).setDuration(400).start()
    }

    inner class TagViewHolder(binding: ItemBinding) :
        BindingViewHolder<com.dornevia.android.pa.databinding.ItemBinding>(binding) {

        private fun notifySelected(tag: Tag) {
            onItemSelected(tag)
            notifyDataSetChanged()
        }

        fun bind(tag: Tag) {
            with(binding.layout) {
                isSelected = tag.isSelected
                isEnabled = tag.isEnabled
                setOnClickListener { onTagClick(this@TagAdapter, tag, this@TagViewHolder, it) }
            }
            with(binding.label) {
                text = tag.sslName
                isSelected = tag.isSelected
                isEnabled = tag.isEnabled
                ellipsize = null
            }
            val hasActive = this@TagAdapter.tags.any { it.isActive }
            if (hasActive) {
                if (tag.isSelected) {
                    itemView.alpha = 1.0f
                } else if (tag.isActive) {
                    itemView.alpha = 1.0f
                } else {
                    itemView.alpha = 0.0f
                }
            }
        }

        private fun onTagClick(
            adapter: TagAdapter,
            tag: Tag,
            holder: TagViewHolder,
            view: View
        ) {
            val now = System.currentTimeMillis()
            if (now - adapter.lastClickTime > ClickDelay) {
                adapter.lastClickTime = now
                if (tag.isEnabled) {
                    holder.notifySelected(tag)
                }
            }
}
    }

    companion object {
        private const val ClickDelay = 550
    }
}
