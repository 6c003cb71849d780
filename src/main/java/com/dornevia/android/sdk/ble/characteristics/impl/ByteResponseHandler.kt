/*
 * Wraps a GATT operation's payload as OTA control data and, when run, reports a missing payload to
 * the listener as an unsuccessful read, otherwise hands the data to the base class hook.
 */
package com.dornevia.android.sdk.ble.characteristics.impl

import com.dornevia.android.sdk.device.DeviceListener
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.core.pairing.util.OtaControlFromDeviceCharacteristic

internal class ByteResponseHandler(
    response: GattOperation,
    listener: DeviceListener
) : ResponseHandler(response, listener), CharacteristicOperation {

    /**
     * Built once at construction; null exactly when the payload is null.
     */
    private val otaControl = response.payload?.let {
        OtaControlFromDeviceCharacteristic(it)
    }

    override fun execute(): Boolean {
        if (otaControl == null) {
            listener.onNotSuccessfulRead(deviceId)
            return false
        }
        handleCharacteristic(deviceId, otaControl)
        return true
    }
}
