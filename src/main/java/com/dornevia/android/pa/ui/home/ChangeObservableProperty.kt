/*
 * Hides the home bubble when a delegated position changes to 0 while every hearing aid is
 * disconnected. The fragment is held for the hiding call.
 */
package com.dornevia.android.pa.ui.home

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ChangeObservableProperty(
    private val capturedValue: Any?,
    initialValue: Any?,
    private val isAllHearingAidsDisconnected: Boolean,
    ref: Ref.ObjectRef<*>,
    recyclerView: RecyclerView,
    private val homeFragment: HomeFragment
) : ObservableProperty<Any?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        // Both values must be non-null numbers, or the casts throw.
        val newPosition = (newValue as Number).toInt()
        val oldPosition = (oldValue as Number).toInt()
        // For example, old 2 and new 0 with all aids disconnected hides the bubble. Old 0 and new
        // 0, or new 3, leave it unchanged.
        if (newPosition != -1 && oldPosition != newPosition && isAllHearingAidsDisconnected && newPosition == 0) {
            homeFragment.updateBubbleVisibility(false)
        }
    }
}
