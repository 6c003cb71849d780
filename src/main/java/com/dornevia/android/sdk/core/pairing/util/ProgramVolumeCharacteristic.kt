/*
 * Encodes and decodes PROGVOL payloads, whose first byte is a status or command code that sets the
 * layout of the rest. toVolumeData unpacks incoming status payloads into HaDeviceData; the Factory
 * methods build outgoing payloads, each led by its own code, and statusName labels status codes.
 */
package com.dornevia.android.sdk.core.pairing.util

import androidx.annotation.NonNull
import com.dornevia.android.sdk.audioprogram.AudioProgram
import com.dornevia.android.sdk.devicesettings.BitFlags
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.u.p0.e.packet.DevicePacket
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.util.BluetoothHelper

open class ProgramVolumeCharacteristic(@NonNull values: ByteArray) :
    BaseCharacteristic(GattUuid.PROGVOL_CHARACTERISTIC.uuid, values) {

    /**
     * Empty data yields 0, the same code as STATUS_OUTSIDE_CHANGE; otherwise the byte goes through
     * byteToUnsignedInt so that it can be compared with statusName's cases up to 0xFF.
     */
    val status = if (data.isEmpty()) 0 else BluetoothHelper.byteToUnsignedInt(data[0])
    /**
     * True for the 12-byte form from toBytes and for a 17-byte form; fromProgram's 14- or 26-byte
     * payloads and the short command payloads are not extended.
     */
    open val isExtended = data.size == 17 || data.size == 12

    // first byte as a signed value
    val statusByte: Int
        get() = data[0].toInt()

    init {
        statusName(status)
    }

    /**
     * Reads indices 1 to 11, so the payload needs at least 12 bytes; short payloads such as
     * fromCode's two bytes throw here. Bytes 0 and 6 are not read.
     */
    fun toVolumeData(): HaDeviceData {
        val volumeData = HaDeviceData()
        volumeData.programKey = BluetoothHelper.byteToUnsignedInt(data[1])
        volumeData.micLevel = data[3].toInt()
        volumeData.soundInLevel = data[4].toInt()
        volumeData.wupsLevel = data[5].toInt()
        volumeData.mute = data[7].toInt()
        volumeData.finetuning = intArrayOf(data[8].toInt(), data[9].toInt(), data[10].toInt())
        // Byte 11 is split by BitUtils into the battery level and the invalid-battery flag.
        volumeData.batteryLevel = BitUtils.getLowBits(data[11].toShort())
        volumeData.isInvalidBattery = BitUtils.isHighBitSet(data[11].toShort())
        // Byte 2 holds streaming flags: bit 0 ASHA, bit 1 Wlink, bit 2 TV.
        volumeData.isAshaStreaming = BitFlags.isBitSet(data[2], 0)
        volumeData.isWlinkStreaming = BitFlags.isBitSet(data[2], 1)
        volumeData.isTvStreaming = BitFlags.isBitSet(data[2], 2)

        return volumeData
    }

    companion object Factory {

        @JvmStatic
        fun create(currentProgramKey: Int, data: HaDeviceData) =
            ProgramVolumeCharacteristic(toBytes(currentProgramKey, data))

        @JvmStatic
        fun toBytes(currentProgramKey: Int, data: HaDeviceData) =
            ByteArray(12).apply {
                this[0] = currentProgramKey.toByte()
                this[1] = data.programKey.toByte()
                this[2] = BitFlags.updateBit(data.isTvStreaming, this[2], 2)
                this[2] = BitFlags.updateBit(data.isWlinkStreaming, this[2], 1)
                this[2] = BitFlags.updateBit(data.isAshaStreaming, this[2], 0)
                this[3] = data.micLevel.toByte()
                this[4] = data.soundInLevel.toByte()
                this[5] = data.wupsLevel.toByte()
                this[6] = 0
                this[7] = data.mute.toByte()
                this[8] = data.finetuningLow.toByte()
                this[9] = data.finetuningMid.toByte()
                this[10] = data.finetuningHigh.toByte()
                this[11] = data.batteryLevel.toInt().toByte()
            }

        @JvmStatic
        fun fromCode(value: Byte) = ProgramVolumeCharacteristic(byteArrayOf(0x0A, value))

        @JvmStatic
        fun fromValue(value: Byte) = ProgramVolumeCharacteristic(byteArrayOf(0x01, value))

        @JvmStatic
        fun fromSetting(value: Byte) = ProgramVolumeCharacteristic(byteArrayOf(0x08, value))

        @JvmStatic
        fun fromProgram(program: HaDeviceProgram): ProgramVolumeCharacteristic {
            // The fixed part is 14 bytes; when wupsLearning has data, 12 more bytes follow at
            // indices 14 to 25.
            val result = ByteArray(if (BitUtils.hasData(program.wupsLearning)) 26 else 14)

            var index = 0

            result[index++] = 7
            result[index++] = program.programKey.toByte() //current slected program
            if (program.hasPersonalProgramKey()) {
                result[index++] = program.basedOnProgramKey.toByte() //base program
            } else {
                result[index++] = program.programKey.toByte() //base program
            }
            result[index++] = AudioProgram.FAVORITE.index.toByte()
            result[index++] = (0x00).toByte()
            result[index++] = program.volume2.toByte()
            result[index++] = program.volume3.toByte()
            val fittingVolume = program.getVolumeAt(4)
            // Byte 7 takes volume slot 1 when progVcMode is 1, otherwise slot 4.
            result[index++] =
                if (program.progVcMode == 1)
                    program.getVolumeAt(program.progVcMode).toByte()
                else
                    fittingVolume.toByte()//  program volume

            result[index++] = program.mute.toByte()

            // Byte 9 is zero and fine tuning starts at byte 10, so three values fill bytes 10 to
            // 12 before byte 13 is zeroed.
            result[index++] = 0x00

            // fine tuning values
            for (value in program.finetuning)
                result[index++] = value.toByte()

            result[13] = (0x00).toByte()

            // wups learning data follows the fixed 14 byte header
            if (BitUtils.hasData(program.wupsLearning)) {
                // Resetting index makes the wups bytes start at 14 however many fine-tuning values
                // were written.
                index = 14
                for (wups in program.wupsLearning)
                    result[index++] = wups
            }

            return ProgramVolumeCharacteristic(result)
        }

        @JvmStatic
        fun fromPrograms(programs: List<HaDeviceProgram>) = ProgramVolumeCharacteristic(ByteArray(1 + programs.size * 5).apply {
            // Each program takes five bytes after code 11: its key, then its tvStreamId bytes, so
            // two programs give 11 bytes. Stream ids shorter than four bytes leave zeros, and an
            // empty list gives just the code.
            this[0] = 11
            var index = 1
            programs.forEach {
                this[index] = it.programKey.toByte()
                var offset = 1
                for (value in it.tvStreamId) {
                    this[index + offset] = value
                    offset++
                }
                index += 5
            }
        })

        /**
         * PROGVOL flow for fine tuning
         */
        @JvmStatic
        internal fun fromFineTuning(programKey: Byte, fittingVolume: Byte, puvValue: Byte, mute: Byte, fineTuning: IntArray, puvCount: Byte, puvPackage: Byte): DevicePacket {
            // Builds a DevicePacket rather than a characteristic: ten bytes of code 0x0C, program
            // key, fitting volume, PUV value, mute, three fine-tuning values, PUV count and PUV
            // package. Only the first three fineTuning entries are used, and fewer than three
            // throws.
            return DevicePacket(byteArrayOf(0x0C, programKey, fittingVolume, puvValue, mute,
                    fineTuning[0].toByte(), fineTuning[1].toByte(), fineTuning[2].toByte(), puvCount, puvPackage))
        }

        @JvmStatic
        fun fromStatusQuery() = ProgramVolumeCharacteristic(byteArrayOf(0x10))

        @JvmStatic
        fun statusName(value: Int): String {
            // Expects the unsigned code, as in status. Unlisted codes come back in decimal, e.g.
            // 0x05 gives UNKNOWN(5), and the signed statusByte -1 for 0xFF gives UNKNOWN(-1).
            return when (value) {
                0xFF -> "STATUS_BLUETOOTH_OFF"

                0x00 -> "STATUS_OUTSIDE_CHANGE"

                0x80 -> "STATUS_REMOVE_PERS_PROG"
                0x70 -> "STATUS_CREATE_EDIT_PERS_PROG"
                0x60 -> "STATUS_PERSONAL_PROGRAM"
                0x10 -> "STATUS_PROGRAM_CHANGE"

                0x20 -> "STATUS_INPUT_VOLUME_CHANGE"

                0x30 -> "STATUS_VOLUME_CHANGE"

                0x40 -> "STATUS_MUTE"

                0x50 -> "STATUS_FINE_TUNING"

                0x01 -> "STATUS_ERROR_I2C_TIMEOUT"
                0x02 -> "STATUS_ERROR_PARAMETER_WRONG_SIZE_OR_CONTENT"
                0x71 -> "STATUS_ERROR_LENGTH_PARAMETER"
                0x72 -> "STATUS_ERROR_NO_ROOM_IN_STACK"
                0x73 -> "STATUS_ERROR_STACK_NOT_MACTH"

                0xA0 -> "STATUS_TV_UNPAIR"

                0xB0 -> "STATUS_TV_PAIR_INITIALIZED_FROM_APP"
                0xB8 -> "STATUS_TV_PAIR_INITIALIZED_FROM_BOX"
                0x90 -> "STATUS_E2E_SYNC"
                else -> "UNKNOWN($value)"
            }
        }

    }
}
