/*
 * Accepts a GATT request only when it comes from deviceId, writes the PROGVOL characteristic of
 * the HA service, and its first byte equals value cut to one byte, so 0x10 and 0x110 both match
 * 0x10.
 */
package com.dornevia.android.sdk.core.pairing.filter

import com.dornevia.android.sdk.ble.DeviceFilter
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.demo.ble.GattUuid

class WriteRequestFilter(
    private val deviceId: String,
    private val value: Int
) : DeviceFilter {

    override fun accepts(request: GattRequest): Boolean {
        return request.deviceId == deviceId &&
                request.serviceUuid == GattUuid.HA_SERVICE.uuid &&

                request.characteristicUuid == GattUuid.PROGVOL_CHARACTERISTIC.uuid &&
                request.accessType == GattRequest.AccessType.WRITE &&
                request.firstByte == value.toByte()
    }
}
