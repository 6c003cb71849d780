package com.dornevia.android.sdk.write

import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.devicesettings.BitFlags
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData

internal class ConditionalCommand(val device: HaDevice,
                                  private val settings: HaDeviceData?) : CommandBase() {

    /**
     * Writes mode 0 to the options characteristic. Without hearing aid data the device config
     * is used; otherwise the characteristic value is built from the given data.
     */
    fun applyConditional(characteristic: GattCharacteristic): GattCharacteristic {
        // settings is a private val, so it is smart-cast to non-null in the else branch.
        if (settings == null) {
            writeMode(characteristic.value, 0x0)
            writeConfig(characteristic.value, device.config)
        } else {
            // Byte 2 of the built value is overwritten right after, so the built value needs at
            // least 3 bytes.
            characteristic.value = ProgramVolumeCharacteristic.Factory.toBytes(0x0, settings)
        }

        // transition state
        characteristic.value[2] = BitFlags.addFlags(0x0, 0x0)

        // push the live options to the device model
        device.settings = ProgramVolumeCharacteristic(characteristic.value).toVolumeData()

        return characteristic
    }
}
