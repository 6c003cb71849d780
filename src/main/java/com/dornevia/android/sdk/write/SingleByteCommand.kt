package com.dornevia.android.sdk.write

import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

internal class SingleByteCommand(val device: HaDevice, val values: ByteArray) : CommandBase() {

    /**
     * Handles a command with a single byte to modify the state of the control options characteristic.
     */
    fun applySingleByte(characteristic: GattCharacteristic): GattCharacteristic {
        // values[1] becomes the mode, so values needs at least 2 bytes. The config defaults then
        // overwrite the volume bytes.
        writeMode(characteristic.value, values[1])
        writeConfig(characteristic.value, device.config)

        // push the live options to the device model
        device.settings = ProgramVolumeCharacteristic(characteristic.value).toVolumeData()

        return characteristic
    }
}
