package com.dornevia.ui.catalog.components.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Receives taps and long presses on RecyclerView items (see [RecyclerItemTouchListener]). A tap is
 * ignored unless the implementation handles it.
 */
interface ItemClickListener {
    fun onItemClick(recyclerView: RecyclerView, view: View, position: Int) {}

    fun onItemLongPress(recyclerView: RecyclerView, view: View, position: Int)
}
