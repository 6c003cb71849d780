/*
 * Resets the options characteristic by writing mode 0x12 and the config's neutral volumes, setting
 * byte 2 from BitFlags.addFlags(0x1, 0x0), and then rebuilding device.settings from the patched
 * bytes.
 */
package com.dornevia.android.sdk.write

import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.devicesettings.BitFlags
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

internal class ResetCommand(val device: HaDevice) : CommandBase() {

    /**
     * Handles a reset request.
     */
    fun applyReset(characteristic: GattCharacteristic): GattCharacteristic {
        writeMode(characteristic.value, 0x12)
        writeConfig(characteristic.value, device.config)

        // transition state
        characteristic.value[2] = BitFlags.addFlags(0x1, 0x0)

        // push the live options to the device model
        device.settings = ProgramVolumeCharacteristic(characteristic.value).toVolumeData()

        // The same characteristic object is returned, with its value changed in place.
        return characteristic
    }
}
