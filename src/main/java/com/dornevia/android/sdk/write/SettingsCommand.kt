package com.dornevia.android.sdk.write

import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

/**
 * applySettings leaves the mode byte and byte 2 untouched and ignores values[0]. values needs at
 * least 8 bytes.
 */
internal class SettingsCommand(val device: HaDevice, val values: ByteArray) : CommandBase() {

    /**
     * Handles a settings write operation. Only the defined options characteristic values are modified.
     */
    fun applySettings(characteristic: GattCharacteristic): GattCharacteristic {
        // copy changed values bytes from update command to options characteristic
        writeValues(characteristic.value, values)

        // push the live options to the device model
        device.settings = ProgramVolumeCharacteristic(characteristic.value).toVolumeData()

        return characteristic
    }
}
