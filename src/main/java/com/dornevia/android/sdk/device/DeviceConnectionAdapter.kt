package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.ble.DeviceSession

internal class DeviceConnectionAdapter(
    private val bleNetwork: DeviceSession
) : ConnectionListener {

    override fun remove(deviceId: String) {

    }

    override fun disconnect(deviceId: String) {
        val msg = "disconnect($deviceId)"
        // This removes the session entry by name through removeByName.
        bleNetwork.removeByName(deviceId)
    }

    override fun connect(deviceId: String) {
        bleNetwork.disconnect3(deviceId)
    }

    override fun close() {
        bleNetwork.close()
    }

    override fun stop() {
        // The session is reset before it is closed; close() on its own skips the reset.
        bleNetwork.reset()
        bleNetwork.close()
    }
}
