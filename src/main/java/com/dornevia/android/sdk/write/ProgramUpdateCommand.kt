package com.dornevia.android.sdk.write

import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.util.toUnsignedInteger

internal class ProgramUpdateCommand(val device: HaDevice, val values: ByteArray) : CommandBase() {

    // volumes 2, 3 and 4 of the program travel in bytes 5, 6 and 7
    private fun volumeOf(bytes: ByteArray) =
        intArrayOf(0, 0, bytes[5].toUnsignedInteger(), bytes[6].toUnsignedInteger(), bytes[7].toUnsignedInteger())

    // copies the mode byte and the program values of an update command into the options characteristic
    private fun copyProgramValues(bytes: ByteArray, newValues: ByteArray) {
        // Indexes 0, 2, 3, 4 and 9 of newValues are skipped, so newValues needs at least 13 bytes.
        bytes[1] = newValues[1]
        bytes[3] = newValues[5]
        bytes[4] = newValues[6]
        bytes[5] = newValues[7]
        bytes[7] = newValues[8]
        bytes[8] = newValues[10]
        bytes[9] = newValues[11]
        bytes[10] = newValues[12]
    }

    /**
     * Settings are parsed only after the copy, so the device model reflects the new bytes.
     */
    fun applyProgramUpdate(characteristic: GattCharacteristic): GattCharacteristic {
        // copy changed values bytes from update command to options characteristic
        copyProgramValues(characteristic.value, values)

        // get the updated settings object and push through to device
        device.settings = ProgramVolumeCharacteristic(characteristic.value).toVolumeData()

        // Throws if no program key matches values[2]. The tuning status is taken from index 14
        // onward, so values needs at least 14 bytes.
        val program = device.programs.first { it.programKey.toByte() == values[2] }.copyWith(programKey = values[1].toUnsignedInteger(),
                                                                                         volume = volumeOf(values),
                                                                                         basedOnProgramKey = values[2].toUnsignedInteger(),
                                                                                         wupsLearning = values.copyOfRange(14, values.size))

        // update program list
        device.also { hd ->
            hd.programs.removeAll { it.hasPersonalProgramKey() }
            // The program was copied before the removal, so a matched personal program is replaced
            // rather than lost.
            hd.programs.add(program)
        }

        return characteristic
    }
}
