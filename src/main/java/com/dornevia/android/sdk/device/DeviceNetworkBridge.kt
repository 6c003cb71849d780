package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.ble.BleConnectionListener
import com.dornevia.android.sdk.ble2.BleDevice

/**
 * Forwards BLE events to deviceListener. networkSubscriber hears only about connects.
 */
open class DeviceNetworkBridge(
    open val networkSubscriber: StringEventListener,
    open val deviceListener: DeviceListener
) : BleConnectionListener {
    override fun onDevicesFound(devices: List<BleDevice>) {
        super.onDevicesFound(devices)
    }

    override fun onDisconnected() {
        deviceListener.onDisconnected()
    }

    override fun onConnected() {
        deviceListener.onConnected()
        // null marks a general connect, not one for a specific device.
        networkSubscriber.onEvent(null)
    }

    override fun onDeviceConnected(deviceId: String) {
        deviceListener.onDeviceConnected(deviceId)
        networkSubscriber.onDeviceEvent(deviceId)
    }

    override fun onDeviceDisconnected(deviceId: String) {
        deviceListener.onDeviceDisconnected(deviceId)
    }

    /**
     * deviceId may be null and is passed through unchanged.
     */
    override fun onBleConnectionClose(deviceId: String?) {
        deviceListener.onBleConnectionClose(deviceId)
    }

}
