/*
 * Base for GATT response handlers that keeps the listener and the operation's device id; its
 * handleCharacteristic hook does nothing with its arguments.
 */
package com.dornevia.android.sdk.ble.characteristics.impl

import com.dornevia.android.sdk.device.DeviceListener
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.core.pairing.util.BaseCharacteristic

abstract class ResponseHandler(
    private val response: GattOperation,
    val listener: DeviceListener
) {

    val deviceId: String = response.deviceId

    fun handleCharacteristic(
        deviceId: String,
        characteristic: BaseCharacteristic
    ) = Unit
}
