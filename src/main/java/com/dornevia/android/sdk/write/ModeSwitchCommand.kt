package com.dornevia.android.sdk.write

import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

internal class ModeSwitchCommand(val device: HaDevice,
                                 val values: ByteArray,
                                 private val mode: Int) : CommandBase() {

    /**
     * Process a request to switch into a given program mode. Populate the program options
     * with values from the on-device config and push the settings back to the device model.
     */
    fun applyModeSwitch(characteristic: GattCharacteristic): GattCharacteristic {
        // when switching to programs, defaults are applied in correct config values
        writeMode(characteristic.value, mode.toByte())
        // The mode comes from the constructor. values[1] only selects which program is removed.
        writeConfig(characteristic.value, device.config)

        // push the live options to the device model
        device.settings = ProgramVolumeCharacteristic(characteristic.value).toVolumeData()
        // Keys are compared as bytes, so only the low 8 bits count. For example, key 300 matches
        // byte 44.
        device.programs.removeAll { it.programKey.toByte() == values[1] }

        return characteristic
    }
}
