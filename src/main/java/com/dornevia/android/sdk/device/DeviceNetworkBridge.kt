/*
 * Relays BLE connection events to a DeviceListener and a StringEventListener: a connect starts the
 * hearing-aid search, device connects and disconnects are forwarded per id, and a closed
 * connection is reported only when it carries information.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.ble.BleConnectionListener
import com.dornevia.android.sdk.ble2.BleDevice

open class DeviceNetworkBridge(
    open val networkSubscriber: StringEventListener,
    open val deviceListener: DeviceListener
) : BleConnectionListener {
    override fun onDevicesFound(listOfDevices: List<BleDevice>) {
        super.onDevicesFound(listOfDevices)
    }

    override fun onDisconnected() {
        deviceListener.onNoHearingAids()
    }

    override fun onConnected() {
        deviceListener.onSearchingForHearingAids()
        // Passing null to disconnectDevice follows the search start on every new connection.
        networkSubscriber.disconnectDevice(null)
    }

    override fun onDeviceConnected(deviceId: String) {
        deviceListener.onDeviceFound(deviceId)
        networkSubscriber.onDeviceConnected(deviceId)
    }

    override fun onDeviceDisconnected(deviceId: String) {
        deviceListener.onDisconnected(deviceId)
    }

    override fun onBleConnectionClose(info: String?) {
        info?.let { deviceListener.onDeviceNotConnected(it) }
    }

}
