package com.dornevia.android.sdk.demo.ble.parser

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.util.toUnsignedInteger

/**
 * Reads a personal program from a PROGVOL program write (opcode 7) without its opcode byte, in
 * the layout ProgramVolumeCharacteristic.fromProgram writes: key, based-on key, message, 0,
 * volumes 2 and 3, the VC volume, mute, 0, three finetuning values, 0, then the wups learning data.
 * The program it is based on must be among [programs].
 */
class ProgramParser(private val bytes: ByteArray, private val programs: List<HaDeviceProgram>) {

    fun parse(): HaDeviceProgram? {
        if (bytes.size < 13) return null
        val basedOn = bytes[1].toUnsignedInteger()
        val base = programs.firstOrNull { it.programKey == basedOn } ?: return null
        val volume = intArrayOf(0, 0, bytes[4].toInt(), bytes[5].toInt(), 0)
        volume[if (base.progVcMode == 1) 1 else 4] = bytes[6].toInt()
        return base.copyWith(
            programKey = bytes[0].toUnsignedInteger(),
            basedOnProgramKey = basedOn,
            volume = volume,
            mute = bytes[7].toInt(),
            finetuning = intArrayOf(bytes[9].toInt(), bytes[10].toInt(), bytes[11].toInt()),
            wupsLearning = if (bytes.size > 13) bytes.copyOfRange(13, bytes.size) else byteArrayOf()
        )
    }
}
