/*
 * Wraps the manufacturer name as UTF-8 bytes: fromDevice encodes the device's manufacturer, and
 * manufacturerName decodes data again on every read, so an empty name gives data that isValid
 * rejects.
 */
package com.dornevia.android.sdk.core.pairing.util

import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

class ManufacturerNameCharacteristic(values: ByteArray)
    : BaseCharacteristic(GattUuid.MANUFACTURER_NAME_STRING_CHARACTERISTIC.uuid, values) {

    val manufacturerName: String
        get() = String(data, Charsets.UTF_8)

    companion object Factory {
        fun fromDevice(device: HaDevice): ManufacturerNameCharacteristic {
            val value: String = device.manufacturer
            return ManufacturerNameCharacteristic(value.toByteArray(Charsets.UTF_8))
        }
    }

}
