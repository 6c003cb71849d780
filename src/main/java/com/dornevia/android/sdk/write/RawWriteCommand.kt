package com.dornevia.android.sdk.write

import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

internal class RawWriteCommand(val device: HaDevice, val values: ByteArray) : CommandBase() {

    /**
     * handles a raw command which replaces all values on the options characteristic with the new set
     */
    fun applyRaw(characteristic: GattCharacteristic): GattCharacteristic {
        // The whole value is replaced, including the mode byte and the bytes other commands keep.
        // No length is checked here.
        characteristic.value = values
        device.settings = ProgramVolumeCharacteristic(characteristic.value).toVolumeData()
        return characteristic
    }
}
