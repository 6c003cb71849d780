/*
 * Shows each integer item as a checkbox whose text comes from that string resource id, and reports
 * check changes to a single registered callback. onCreateViewHolder inflates one row binding per
 * holder. onBindViewHolder sets the checkbox id and text and wires its change listener to
 * notifyItemSelected. That method forwards the checkbox id and checked state to the listener
 * stored by setItemSelectedListener.
 */
package com.dornevia.android.pa.ui.feedback.wasithelpful

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import com.dornevia.android.pa.databinding.FeedbackItemBinding
import com.dornevia.android.pa.ui.base.BaseListAdapter
import com.dornevia.ui.catalog.components.itemlist.BindingViewHolder

class FeedbackOptionsAdapter : BaseListAdapter<BindingViewHolder<FeedbackItemBinding>, Int>() {

    /**
     * Receives (checkbox id, isChecked); while null, check changes are dropped.
     */
    private var itemSelectedListener: ((Int, Boolean) -> Unit)? = null

    init {
        // Stable ids come from getItemId below.
        setHasStableIds(true)
    }

    private fun notifyItemSelected(adapter: FeedbackOptionsAdapter, itemSelected: CompoundButton, selectedStatus: Boolean) {
        adapter.itemSelectedListener?.invoke(itemSelected.id, selectedStatus)
    }

    fun setItemSelectedListener(feedbackItemSelected: ((Int, Boolean) -> Unit)) {
        itemSelectedListener = feedbackItemSelected
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FeedbackItemBinding>, position: Int) {
        with(holder.binding.checkBox) {
            // The string resource id doubles as the view id, so it identifies the option on selection
            id = items[position]
            setText(items[position])
            // Setting the listener replaces any listener left from an earlier bind of this
            // recycled view.
            setOnCheckedChangeListener { buttonView, isChecked ->
                notifyItemSelected(this@FeedbackOptionsAdapter, buttonView, isChecked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<FeedbackItemBinding> {
        // The row is inflated with attachToParent false because RecyclerView attaches it itself.
        return BindingViewHolder(
            FeedbackItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    /**
     * The id follows the position, not the item: position 3 always gives id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
