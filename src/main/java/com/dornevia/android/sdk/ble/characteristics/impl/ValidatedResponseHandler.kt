/*
 * Wraps the payload as ValidatedData and, when run, checks it before use: a valid payload has its
 * user id parsed and set on the listener for this device, while a missing or invalid payload is
 * reported through onNotSuccessfulRead and returns false.
 */
package com.dornevia.android.sdk.ble.characteristics.impl

import com.dornevia.android.sdk.device.DeviceListener
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.core.pairing.util.ValidatedData

/**
 * Validates data read from a characteristic and forwards it to the listener.
 */
internal class ValidatedResponseHandler(
    response: GattOperation,
    listener: DeviceListener
) : ResponseHandler(response, listener), CharacteristicOperation {

    private val data = response.payload?.let { ValidatedData(it) }

    /**
     * The opt-in marker sits on execute itself, so callers of execute must opt in to unsigned
     * types as well.
     */
    @ExperimentalUnsignedTypes
    override fun execute(): Boolean {
        if (data == null) {
            listener.onNotSuccessfulRead(deviceId)
            return false
        }
        if (data.isValid()) {
            handleCharacteristic(deviceId, data)
            val reading = data.parseUserId()
            listener.setHaUserId(deviceId, reading)
            return true
        }
        "Invalid data: ${data.data.contentToString()}"
        listener.onNotSuccessfulRead(deviceId)
        return false
    }
}
