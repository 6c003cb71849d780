/*
 * Exposes a platform BluetoothClass as a ConnectionIdProvider whose id is the device class.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.BluetoothClass

class BluetoothClassWrapper(private val wrapped: BluetoothClass) : ConnectionIdProvider {
    /**
     * Read once at construction, so getId keeps returning this value.
     */
    private val deviceClass: Int = wrapped.deviceClass
    private val majorDeviceClass : Int = wrapped.majorDeviceClass
    override fun getId(): Int = deviceClass
}
