/*
 * Maps the connection listener calls onto the BLE device session.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.ble.DeviceSession

internal class DeviceConnectionAdapter(
    private val bleNetwork: DeviceSession
) : ConnectionListener {

    /**
     * Removing a device does nothing here.
     */
    override fun remove(deviceId: String) {

    }

    override fun disconnect(deviceId: String) {
        val msg = "disconnect($deviceId)"
        // This disconnects the device through the session.
        bleNetwork.disconnect(deviceId)
    }

    /**
     * Connecting is done by asking the session to reconnect the id.
     */
    override fun connect(deviceId: String) {
        bleNetwork.reconnect(deviceId)
    }

    override fun close() {
        bleNetwork.close()
    }

    /**
     * All devices are disconnected before the session is closed.
     */
    override fun stop() {
        bleNetwork.disconnectAll()
        bleNetwork.close()
    }
}
