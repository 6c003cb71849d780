/*
 * Callback contract for connection, scan and discovery events; each method has an empty default
 * body, so implementers override only the events they need.
 */
package com.dornevia.android.sdk.ble

import com.dornevia.android.sdk.ble2.BleDevice

interface BleConnectionListener {
    companion object

    fun onConnected() {}

    fun onScanStarted() {}

    fun onDeviceConnected(deviceId: String) {}

    fun onDisconnected() {}

    fun onDeviceDisconnected(deviceId: String) {}

    fun onDevicesFound(listOfDevices: List<BleDevice>) {}

    fun onBleConnectionClose(info: String? = null) {}
}
