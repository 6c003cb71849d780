/*
 * Delegate for videoId: each assignment of a nonzero value, even a repeat of the current one, is
 * posted to videoIdEvents; assigning 0 posts nothing.
 */
package com.dornevia.android.pa.ui.inapppairing

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VideoIdObserver(
    default: Int,
    initialValue: Int,
    private val model: InAppPairingViewModel
) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        when (newValue) {
            0 -> return
            else -> model.videoIdEvents.postValue(newValue)
        }
    }
}
