/*
 * Delegate for newPairing: when the value actually changes to true, it starts launchDevicePairing;
 * changes to false and same-value assignments do nothing.
 */
package com.dornevia.android.pa.ui.inapppairing

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NewPairingObserver(
    default: Boolean,
    initialValue: Boolean,
    private val model: InAppPairingViewModel
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        when (newValue) {
            oldValue -> return
            true -> model.launchDevicePairing()
            else -> {}
        }
    }
}
