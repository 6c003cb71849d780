/*
 * Turns a GATT operation's payload into maintenance data and, when run, forwards its bytes as a
 * list to the separate byte-data listener, returning true only in that case.
 */
package com.dornevia.android.sdk.ble.characteristics.impl

import com.dornevia.android.sdk.device.ByteDataListener
import com.dornevia.android.sdk.device.DeviceListener
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.core.pairing.util.MaintenanceCharacteristic

/**
 * A null listener throws NullPointerException at construction through the non-null assertion.
 */
internal class MaintenanceDataResponseHandler(
    response: GattOperation,
    listener: DeviceListener?,
    private val maintenanceDataRead: ByteDataListener
) : ResponseHandler(response, listener!!), CharacteristicOperation {

    private val maintenanceData = response.payload?.let { MaintenanceCharacteristic(it) }

    override fun execute(): Boolean {
        // A null payload, like empty data below, returns false without calling either listener.
        if (maintenanceData == null) {
            return false
        }
        handleCharacteristic(deviceId, maintenanceData)
        if (maintenanceData.data.isEmpty()) return false

        maintenanceDataRead.onData(deviceId, maintenanceData.data.toList())
        return true
    }
}
