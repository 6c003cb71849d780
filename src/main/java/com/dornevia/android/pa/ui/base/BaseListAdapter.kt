/*
 * Adapter base that keeps its rows in a mutable list and swaps the whole list through +=.
 */
package com.dornevia.android.pa.ui.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<VH : RecyclerView.ViewHolder, T>: RecyclerView.Adapter<VH>() {

    var items:MutableList<T> = ArrayList()


    operator fun get(position: Int): T = items.get(position)

    override fun getItemCount(): Int = items.size

    operator fun plusAssign(newItems: List<T>) {
        // Equal lists cause no change; otherwise the contents are replaced and every row is
        // redrawn.
        if (newItems != items) {
            items.run {
                clear()
                addAll(newItems)
            }
            notifyDataSetChanged()
        }
    }
}
