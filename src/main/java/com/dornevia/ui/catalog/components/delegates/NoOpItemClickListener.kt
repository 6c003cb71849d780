/*
 * Supplies an empty onItemLongPress, so subclasses that ignore long presses need not override it.
 */
package com.dornevia.ui.catalog.components.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class NoOpItemClickListener : ItemClickListener {
    override fun onItemLongPress(recyclerView: RecyclerView, view: View, position: Int) {}
}
