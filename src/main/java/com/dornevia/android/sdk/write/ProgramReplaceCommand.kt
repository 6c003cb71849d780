package com.dornevia.android.sdk.write

import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.util.toUnsignedInteger

internal class ProgramReplaceCommand(val device: HaDevice, val values: ByteArray) : CommandBase() {

    /**
     * Handling program replace command means replacing the current options on the device with a set of
     * defaults based on the 'based on program'
     */
    fun applyProgramReplace(characteristic: GattCharacteristic): GattCharacteristic {

        // get the program requested
        val targetProgram = device.programs.first { it.programKey == values[1].toUnsignedInteger() }
        // The mode byte gets the key of the program this one is based on, not the target's own
        // key.
        val basedOnKey = targetProgram.basedOnProgramKey

        // This runs before the removal below, because the target must still be in the list for the
        // lookup.
        writeMode(characteristic.value, basedOnKey.toByte())
        writeConfig(characteristic.value, device.config)

        // push the live options to the device model
        device.settings = ProgramVolumeCharacteristic(characteristic.value).toVolumeData()

        // Only the requested program is dropped, after its based-on key has been used.
        device.programs.removeAll { it.programKey == values[1].toUnsignedInteger() }
        return characteristic
    }
}
