package com.dornevia.ui.catalog.binding

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Binding adapters for lists: a divider drawable between the items.
 */
object RecyclerBindingAdapters {

    /** Puts [divider] between the items, along [orientation] (vertical when null). */
    @JvmStatic
    fun bindDivider(recyclerView: RecyclerView, orientation: Int?, divider: Drawable?) {
        divider ?: return
        val decoration = DividerItemDecoration(recyclerView.context, orientation ?: RecyclerView.VERTICAL)
        decoration.setDrawable(divider)
        recyclerView.addItemDecoration(decoration)
    }

    @JvmStatic
    fun bindDivider(recyclerView: RecyclerView, divider: Drawable?) = bindDivider(recyclerView, null, divider)

    @JvmStatic
    fun setDivider(recyclerView: RecyclerView, divider: Drawable?) = bindDivider(recyclerView, null, divider)
}
