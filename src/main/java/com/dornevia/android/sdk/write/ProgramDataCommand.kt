package com.dornevia.android.sdk.write

import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.util.toUnsignedInteger

internal class ProgramDataCommand(val device: HaDevice, val values: ByteArray) : CommandBase() {

    /**
     * handle a program data command, which sets the TV stream id of the matching program, if any
     */
    fun applyProgramData(characteristic: GattCharacteristic): GattCharacteristic {
        // If no program matches, nothing changes and the characteristic is returned as is. With
        // exactly 2 bytes the stream id is empty.
        device.programs.firstOrNull { it.programKey == values[1].toUnsignedInteger() }
                ?.tvStreamId = values.copyOfRange(2, values.size)

        return characteristic
    }
}
