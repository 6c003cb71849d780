/*
 * Delegate for pairingSide: each assignment of -1, 0 or 1 posts the both, left or right restart
 * title to restartVideoTitle, even when the same value is assigned again; any other value posts
 * nothing.
 */
package com.dornevia.android.pa.ui.inapppairing

import com.dornevia.pa.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PairingSideObserver(default: Int, initialValue: Int, private val model: InAppPairingViewModel) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        when (newValue) {
            -1 -> model.restartVideoTitle.postValue(R.string.restart_both_video_title)
            0 -> model.restartVideoTitle.postValue(R.string.restart_left_video_title)
            1 -> model.restartVideoTitle.postValue(R.string.restart_right_video_title)
        }
    }
}
