/*
 * Maps between the PnP ID characteristic and HaDevice. Byte 3 holds two flags: mask 0x80 for the
 * right side and 0x40 for binaural fitting. Bytes 4 to 6 carry model code, private label and
 * production model. The device id is not in the bytes; it is passed to the constructor and reused
 * by toDevice.
 */
package com.dornevia.android.sdk.core.pairing.util

import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicesettings.BitFlags
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

class PnpIdCharacteristic(mDeviceId: String, values: ByteArray)
    : BaseCharacteristic(GattUuid.PNPID_CHARACTERISTIC.uuid, values) {

    private val deviceId: String = mDeviceId

    fun toDevice(): HaDevice {
        // Reading indices 3 to 6 needs at least seven bytes, or an index exception is thrown; when
        // a mask test fails, side falls back to LEFT and mode to MONAURAL.
        val deviceSide = data[3]
        val result = HaDevice(deviceId)
        result.side = if (BitFlags.hasFlags(deviceSide, Masks.SIDE)) Side.RIGHT else Side.LEFT;
        result.fittingMode = if (BitFlags.hasFlags(deviceSide, Masks.MODE)) ChannelMode.BINAURAL else ChannelMode.MONAURAL;
        result.modelCode = data[4].toInt();
        result.privateLabel = data[5].toInt();
        result.productionModel = data[6].toInt();

        return result
    }

    companion object Factory {

        fun fromDevice(device: HaDevice): PnpIdCharacteristic {
            // Bytes 0 to 2 stay zero; only the flags and the three model values are written.
            val bytes = ByteArray(7)
            bytes[3] = BitFlags.updateFlags(device.fittingMode == ChannelMode.BINAURAL, bytes[3], Masks.MODE)
            bytes[3] = BitFlags.updateFlags(device.side == Side.RIGHT, bytes[3], Masks.SIDE)
            bytes[4] = device.modelCode.toByte()
            bytes[5] = device.privateLabel.toByte()
            bytes[6] = device.productionModel.toByte()

            return PnpIdCharacteristic(device.deviceId, bytes)
        }
    }

    /**
     * Special bitmasks for PnP Id Characteristic values
     */

    private object Masks {
        val SIDE = 0x80.toByte()
        val MODE = 0x40.toByte()
    }


}
