package com.dornevia.ui.catalog.components.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Receives taps and long presses on RecyclerView items (see [RecyclerItemTouchListener]).
 */
interface ItemClickListener {
    fun onItemClick(recyclerView: RecyclerView, view: View, position: Int)

    fun onItemLongPress(recyclerView: RecyclerView, view: View, position: Int)
}
