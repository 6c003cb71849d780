/*
 * Converts between HA config characteristic bytes and HaDeviceConfig: byte 0 is the smart-speak
 * language, byte 1 the boot program, and bytes 2 to 7 alternate volume and neutral volume for
 * volumes 2 to 4. fromConfig always builds the 15-byte form and leaves bytes 8 to 14 zero.
 */
package com.dornevia.android.sdk.core.pairing.util

import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig

class HaConfigCharacteristic(values: ByteArray) :
    BaseCharacteristic(GattUuid.HA_CONFIG_CHARACTERISTIC.uuid, values) {

    /**
     * Both accepted lengths cover the eight bytes that toConfig reads.
     */
    override fun isValid(): Boolean = (data.size == 15 || data.size == 10) && data[1] < 8

    /**
     * Converts characteristic to HA device config
     */
    fun toConfig(): HaDeviceConfig {
        val result = HaDeviceConfig()
        result.setSmartSpeakLanguage(data[0].toInt())
        result.setBootProgram(data[1].toInt())
        // Slots 0 and 1 are always zero; slots 2 to 4 come from bytes 2, 4 and 6, and the neutral
        // array takes bytes 3, 5 and 7.
        result.setVolumes(intArrayOf(0, 0, data[2].toInt(), data[4].toInt(), data[6].toInt()))
        result.setNeutralVolumes(intArrayOf(0, 0, data[3].toInt(), data[5].toInt(), data[7].toInt()))

        return result
    }

    companion object Factory {
        fun fromConfig(config: HaDeviceConfig): HaConfigCharacteristic {
            val bytes = ByteArray(15)
            bytes[0] = config.getSmartSpeakLanguage().toByte()
            bytes[1] = config.getBootProgram().toByte()
            bytes[2] = config.getVolume2().toByte()
            bytes[3] = config.getNeutralVolume2().toByte()
            bytes[4] = config.getVolume3().toByte()
            bytes[5] = config.getNeutralVolume3().toByte()
            bytes[6] = config.getVolume4().toByte()
            bytes[7] = config.getNeutralVolume4().toByte()

            return HaConfigCharacteristic(bytes)
        }
    }
}
