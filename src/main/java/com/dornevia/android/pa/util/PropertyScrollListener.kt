/*
 * Forwards each scroll state change, along with the property, to setScrollState.
 */
package com.dornevia.android.pa.util

import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.ReadWriteProperty

class PropertyScrollListener(
    private val property: ReadWriteProperty<Any?, Int>
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        setScrollState(property, newState)
    }
}
