package com.dornevia.android.sdk

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.ble.request.DeviceRequestFactory
import com.dornevia.android.sdk.core.repository.DataModel

/**
 * Remembers if bluetooth was turned off for a given side.
 */
class BluetoothOffStore(
    private val dataModel: DataModel,
    private val bleNetwork: DeviceSession,
    private val bluetoothOffMap: HashMap<String, Boolean>
) : SessionHandler {

    /**
     * Assume Bluetooth is turned ON
     */
    override fun canApply(side: Side): Boolean = bluetoothOffMap[side.name] ?: false

    /**
     * Stores the state for the side. If the device of that side is active and [sendRequest] is set,
     * a request for that device is sent first.
     */
    override fun applyConfig(side: Side, enabled: Boolean, sendRequest: Boolean) {
        // Entries are keyed by side.name, so sides with the same name share one entry.
        val ha = dataModel.findDeviceBySide(side)
        // The request goes out only when a device is found for the side, is active, and
        // sendRequest is true. The state below is stored in every case.
        if (ha != null && ha.isActive && sendRequest) {
            bleNetwork.enqueueRequest(DeviceRequestFactory.create(ha).statusRequest(ha.deviceId))
        }
        bluetoothOffMap[side.name] = enabled
    }

    override fun start() {
        // Clearing makes canApply return false for every side until applyConfig runs again.
        bluetoothOffMap.clear()
    }
}
