/*
 * Holds a model number as UTF-8 bytes under the model number UUID. fromDevice encodes
 * device.brand.modelNumber; modelNumber decodes bytes2, which subclasses may override, and returns
 * a fixed marker string if decoding throws.
 */
package com.dornevia.android.sdk.core.pairing.util

import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

open class ModelNumberCharacteristic(values: ByteArray) :
    BaseCharacteristic(GattUuid.MODEL_NUMBER_CHARACTERISTIC.uuid, values) {

    open val bytes2: ByteArray = values

    open val modelNumber: String
        get() {
            return try {
                String(bytes2, Charsets.UTF_8)
            } catch (e: Throwable) {
                "model-number-parse-exception"
            }

        }

    companion object Factory {
        fun fromDevice(device: HaDevice): ModelNumberCharacteristic {
            return ModelNumberCharacteristic(device.brand.modelNumber.toByteArray(Charsets.UTF_8))
        }
    }

}
