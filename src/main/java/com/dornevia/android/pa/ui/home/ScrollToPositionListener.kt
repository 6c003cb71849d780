/*
 * Scrolls the RecyclerView smoothly to a stored position once the observed view next lays out.
 */
package com.dornevia.android.pa.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollToPositionListener(private val recyclerView: RecyclerView, private val position: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int) {
        // Removing the listener first makes the scroll happen only on the first layout change, not
        // on every later one.
        view.removeOnLayoutChangeListener(this)
        recyclerView.smoothScrollToPosition(position)
    }
}
