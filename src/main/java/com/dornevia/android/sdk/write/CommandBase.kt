/*
 * Patches an options characteristic value in place for the command subclasses. writeConfig packs
 * the config's neutral volumes 2, 3 and 4 into an eight-byte array and passes it to writeValues,
 * which copies entries into fixed target positions; writeMode sets byte 1 only.
 */
package com.dornevia.android.sdk.write

import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig

abstract class CommandBase {

    open fun apply(characteristic: GattCharacteristic): GattCharacteristic = characteristic

    protected fun writeConfig(bytes: ByteArray, config: HaDeviceConfig) {
        writeValues(bytes, byteArrayOf(0x0,
                                       config.neutralVolume2.toByte(),
                                       config.neutralVolume3.toByte(),
                                       config.neutralVolume4.toByte(),
                                       0,
                                       0x0,
                                       0x0,
                                       0x0))
    }

    protected fun writeMode(bytes: ByteArray, mode: Byte) {
        bytes[1] = mode
    }

    protected fun writeValues(bytes: ByteArray, newValues: ByteArray) {
        // Index 0 is skipped and indices 1 and 2 trade places, while target bytes 2 and 6 stay
        // untouched; bytes needs at least 11 entries.
        bytes[3] = newValues[2]
        bytes[4] = newValues[1]
        bytes[5] = newValues[3]
        bytes[7] = newValues[4]
        bytes[8] = newValues[5]
        bytes[9] = newValues[6]
        bytes[10] = newValues[7]
    }
}
