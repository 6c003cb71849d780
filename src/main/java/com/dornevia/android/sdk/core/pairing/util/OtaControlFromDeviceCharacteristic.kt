/*
 * Wraps OTA control bytes coming from the device; empty() builds a zero-length instance, which the
 * inherited isValid rejects.
 */
package com.dornevia.android.sdk.core.pairing.util

import com.dornevia.android.sdk.demo.ble.GattUuid

class OtaControlFromDeviceCharacteristic(values: ByteArray)
    : BaseCharacteristic(GattUuid.OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid, values) {


    companion object Factory {
        fun empty(): OtaControlFromDeviceCharacteristic {
            return OtaControlFromDeviceCharacteristic(ByteArray(0))
        }
    }

}
