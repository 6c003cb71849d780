/*
 * Builds a PnpIdCharacteristic from the operation's device id and payload, using an empty array
 * when the payload is null; when run it converts that to a device, reports it to the listener as
 * attached and returns true.
 */
package com.dornevia.android.sdk.ble.characteristics.impl

import com.dornevia.android.sdk.device.DeviceListener
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.core.pairing.util.PnpIdCharacteristic

internal class ModelResponseHandler(
    response: GattOperation,
    listener: DeviceListener
) : ResponseHandler(response, listener), CharacteristicOperation {

    private var model = PnpIdCharacteristic(
        response.deviceId,
        response.payload ?: byteArrayOf()
    )

    override fun execute(): Boolean {
        handleCharacteristic(deviceId, model)
        val booster = model.toDevice()
        listener.onDeviceAttached(deviceId, booster)
        return true
    }
}
