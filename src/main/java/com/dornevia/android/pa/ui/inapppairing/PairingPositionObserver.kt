/*
 * Delegate for currentPairingPosition: it hands every assigned value, including resets to -1, to
 * restartVideoId.postIfChanged.
 */
package com.dornevia.android.pa.ui.inapppairing

import com.dornevia.android.pa.observable.base.postIfChanged
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class PairingPositionObserver(default: Int, initialValue: Int, private val model: InAppPairingViewModel) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        model.restartVideoId.postIfChanged(newValue)
    }
}
