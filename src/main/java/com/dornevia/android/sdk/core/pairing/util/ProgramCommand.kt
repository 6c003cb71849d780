/*
 * Converts hearing-aid program records to and from the byte payload of the program configuration
 * characteristic, using one of three layouts chosen by the key byte. TS3 keys use 5 bytes (the key
 * plus 4 stream-id bytes), personal keys use 24 bytes (key, base program key, settings and 12
 * learning bytes), and the other key classes use a compact 8 or 9 bytes. The Factory encodes a
 * HaDeviceProgram into the matching layout. The program property decodes stored data back, looking
 * up a personal program's base through createForKey or the optional programList given to the
 * constructor.
 */
package com.dornevia.android.sdk.core.pairing.util

import com.dornevia.android.sdk.devicesettings.BitFlags.isBitSet
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.util.boolToInt
import com.dornevia.android.sdk.util.byteToUnsignedInt

internal class ProgramCommand @JvmOverloads constructor(
    values: ByteArray,
    private val programList: List<HaDeviceProgram>? = null
) : BaseCharacteristic(GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC.uuid, values) {

    /**
     * Decoded anew from data on every read, so each access returns a separate object; empty data
     * gives null without parsing.
     */
    val program: HaDeviceProgram?
        get() = if (data.isNotEmpty()) {
            parseProgram(data)
        } else {
            null
        }

    override fun isValid(): Boolean {
        if (data.isEmpty()) {
            return false
        }
        // The length rule depends on the key class of byte 0: TS3 keys need exactly 5 bytes,
        // personal keys exactly 24, and any other key 8 or 9 bytes with a VC mode of 2, 3 or 4 in
        // byte 5; the && stops before data[5] is read on shorter arrays.
        return if (HaDeviceProgram.isTs3ProgramKey(byteToUnsignedInt(data[0]))) {
            data.size == 5
        } else if (HaDeviceProgram.isPersonalProgramKey(byteToUnsignedInt(data[0]))) {
            data.size == 24
        } else {
            (data.size == 8 || data.size == 9) && isModeSupported(data[5].toInt())
        }
    }

    @Suppress("MagicNumber")
    private fun parseProgram(value: ByteArray): HaDeviceProgram? {
        if (value.isEmpty()) {
            return null
        }
        // Key checks run in this order and the first match wins; personal payloads of 12 to 23
        // bytes still decode without learning bytes, and a key of no known class gives null. The
        // helpers read data, not value.
        return when {
            HaDeviceProgram.isTs3ProgramKey(byteToUnsignedInt(value.first())) -> parseSingleByteProgram()
            HaDeviceProgram.isPersonalProgramKey(byteToUnsignedInt(value.first())) ->
                if (value.size >= 12) parseMediumProgram() else null
            HaDeviceProgram.isSpProgramKey(byteToUnsignedInt(value.first())) ->
                if (value.size >= 8) parseShortProgram() else null
            HaDeviceProgram.isOddProgramKey(byteToUnsignedInt(value.first())) ->
                if (value.size >= 8) parseShortProgram() else null
            HaDeviceProgram.isSpecialProgramKey(byteToUnsignedInt(value.first())) ->
                if (value.size >= 8) parseShortProgram() else null
            HaDeviceProgram.isFocusProgramKey(byteToUnsignedInt(value.first())) ->
                if (value.size >= 8) parseShortProgram() else null
            else -> null
        }
    }

    private fun parseSingleByteProgram(): HaDeviceProgram? {
        // createForKey may return null for an unknown key, and then no stream id is set; every
        // byte after the key becomes tvStreamId, so the one-byte payload from fromByte yields an
        // empty id.
        val program = HaDeviceProgram.createForKey(data[0].toInt())
        program?.let {
            program.tvStreamId = data.copyOfRange(1, data.size)
        }
        return program
    }

    private fun parseMediumProgram(): HaDeviceProgram {
        // Layout: 0 key, 1 base program key, 2-3 smart speak A/B, 4-6 volume slots 2 to 4, 7 mute,
        // 8 ppStack, 9-11 fine tuning, 12-23 learning bytes, the same order encodeFull writes.
        val programKey = byteToUnsignedInt(data.first()) // first byte: program key
        val basedOn = data[1].toInt()

        val basedPogram = findProgram(basedOn)
        // A found base program lends its template and settings with location 0; otherwise a blank
        // program whose location equals its key is built, e.g. key 40 gets location 40.
        val program: HaDeviceProgram = basedPogram?.copyWith(
            programKey = programKey,
            location = 0,
            programTemplate = basedPogram.programTemplate
        ) ?: HaDeviceProgram(
            programKey = programKey,
            location = programKey,
            programTemplate = 0,
            finetuning = intArrayOf(0, 0, 0),
            wupsLearning = ByteArray(0)
        )

        // Learning bytes are kept only for a full 24-byte payload; volume is written into the
        // object returned by copyWith.
        return program
            .copyWith(
                basedOnProgramKey = basedOn,
                smartSpeakA = data[2].toInt(),
                smartSpeakB = data[3].toInt(),
                mute = data[7].toInt(),
                ppStack = data[8].toInt(),
                finetuning = intArrayOf(data[9].toInt(), data[10].toInt(), data[11].toInt()),
                wupsLearning = if (data.size == 24) data.copyOfRange(12, 24) else ByteArray(0)
            ).apply {
                volume[2] = data[4].toInt()
                volume[3] = data[5].toInt()
                volume[4] = data[6].toInt()
            }
    }

    private fun parseShortProgram(): HaDeviceProgram {
        // Byte 8 is optional: an 8-byte payload gets location 0, a 9-byte one the value
        // encodeCompact wrote there.
        val location = if (data.size > 8) data[8].toInt() else 0

        // Mirrors encodeCompact: 0 key, 1 template, 2 flags, 3-4 smart speak, 5 VC mode, 7 mic;
        // byte 6 is not read.
        val program = HaDeviceProgram(
                programKey = byteToUnsignedInt(data[0]),
                location = location,
                programTemplate = data[1].toInt(),
                finetuning = intArrayOf(0, 0, 0),
                wupsLearning = ByteArray(0)).apply {
            // Bit 0 of byte 2 is the long-key flag and bit 1 the streaming flag, e.g. 0x03 sets
            // both.
            isLongKey = isBitSet(data[2], 0)
            isStreamingProgram = isBitSet(data[2], 1)
            smartSpeakA = data[3].toInt()
            smartSpeakB = data[4].toInt()
            // Evaluated on the program being built, whose key is already set; such programs get
            // mode 4 whatever byte 5 holds.
            progVcMode = if (isAshaOrSpecialProgram)
                4
            else
                data[5].toInt()
            micOn = data[7].toInt()
            // icon is taken from byte 3, the same byte as smartSpeakA.
            icon = data[3].toInt()
        }
        return program
    }

    companion object Factory {

        private fun isModeSupported(programVcMode: Int): Boolean {
            return when (programVcMode) {
                // Only these modes let a compact payload pass isValid.
                2, 3, 4 -> true
                else -> false
            }
        }

        fun fromByte(byte: Byte): ProgramCommand {
            return ProgramCommand(byteArrayOf(byte))
        }

        fun fromProgram(p: HaDeviceProgram): ProgramCommand {
            // TS3 is tested before the personal key, so a program matching both is encoded in the
            // 5-byte form.
            return when {
                p.isTs3Program -> ProgramCommand(encodeShort(p))
                p.hasPersonalProgramKey() -> ProgramCommand(encodeFull(p))
                else -> ProgramCommand(encodeCompact(p))
            }
        }

        private fun encodeFull(program: HaDeviceProgram): ByteArray {
            val value = ByteArray(24)
            // toByte keeps the low 8 bits, e.g. 300 becomes 44.
            value[0] = (program.programKey).toByte()
            value[1] = (program.basedOnProgramKey).toByte()
            value[2] = (program.smartSpeakA).toByte()
            value[3] = (program.smartSpeakB).toByte()
            value[4] = (program.volume2).toByte()
            value[5] = (program.volume3).toByte()
            value[6] = (program.volume4).toByte()
            value[7] = (program.mute).toByte()
            value[8] = (program.ppStack).toByte()
            value[9] = (program.finetuning0).toByte()
            value[10] = (program.finetuning1).toByte()
            value[11] = (program.finetuning2).toByte()
            // Learning bytes fill from index 12; fewer than 12 leave trailing zeros, and more than
            // 12 overrun the 24-byte array and throw.
            program.wupsLearning.forEachIndexed { index, byte ->
                value[12 + index] = byte
            }
            return value
        }

        private fun encodeCompact(program: HaDeviceProgram): ByteArray {
            val value = ByteArray(9)

            val isFixedProgram = boolToInt(program.isLongKey)
            val streamingProgram = boolToInt(program.isStreamingProgram)

            value[0] = (program.programKey).toByte()
            value[1] = (program.programTemplate).toByte()
            // Packs the flags into bit 0 and bit 1, e.g. long key alone gives 1, both give 3.
            value[2] = (isFixedProgram.shl(0) or streamingProgram.shl(1)).toByte()
            value[3] = (program.smartSpeakA).toByte()
            value[4] = (program.smartSpeakB).toByte()
            value[5] = (program.progVcMode).toByte()
            // [6] is left at zero
            // [7] MIC ON
            value[7] = program.micOn.toByte()
            value[8] = (program.location).toByte()

            return value
        }

        private fun encodeShort(program: HaDeviceProgram): ByteArray {
            // tvStreamId must hold at least 4 bytes or indexing throws; bytes beyond the fourth
            // are not sent.
            val streamId = program.tvStreamId
            return ByteArray(5).apply {
                this[0] = program.programKey.toByte()
                this[1] = streamId[0]
                this[2] = streamId[1]
                this[3] = streamId[2]
                this[4] = streamId[3]
            }
        }
    }

    private fun findProgram(key: Int): HaDeviceProgram? {
        // Predefined programs from createForKey take precedence over programList entries with the
        // same key; null when neither has it, which makes parseMediumProgram build a blank
        // program.
        return HaDeviceProgram.createForKey(
            programKey = key
        ) ?: programList?.firstOrNull { it.programKey == key }
    }
}
