/*
 * A small little-endian codec for packet payloads. A buffer built with no array collects written
 * fields as chunks, which toByteArray joins in write order. A buffer built over a received array
 * reads fields from position, and each read advances it. Reads past the array end throw.
 */
package com.dornevia.android.sdk.firmwareupgrade

import com.dornevia.android.sdk.util.toUnsignedShort
import com.dornevia.android.sdk.util.toUnsigned16Bits
import com.dornevia.android.sdk.util.lowByteToInt

internal class PayloadBuffer(private val buffer: ByteArray? = null) {
    private val chunks: MutableList<ByteArray> = ArrayList()
    var position = 0

    fun toByteArray(): ByteArray {
        var dataBytes = byteArrayOf()
        for (chunk in chunks) {
            // Each byte passes through toUnsigned16Bits before being cut back to a byte.
            dataBytes += chunk.map { it.toInt().toUnsigned16Bits().toByte() }
        }
        return dataBytes
    }

    /**
     * With no buffer this returns 0 and, unlike the wider reads, leaves position unchanged.
     */
    fun readByte(): Short = buffer?.get(position++)?.toUnsignedShort() ?: 0

    fun writeUInt16(value: Int) {
        // Writes the low byte first and drops bits above 16, so 258 becomes 0x02, 0x01.
        val result = byteArrayOf((value and 0x0000FF).toByte(), (value shr 8 and 0x00FF).toByte())
        chunks.add(result)
    }

    fun readUInt16(): Int = (buffer?.let {
        // The byte at position is the low half, so 0x34, 0x12 reads as 0x1234.
        it[position + 1].toShort().lowByteToInt() shl 8 or it[position].toShort().lowByteToInt()
    } ?: 0).also { position += 2 }

    fun writeUInt32(value: Long) {
        val result = byteArrayOf(
                (value and 0x000000FF).toByte(),
                (value shr (8 * 1) and 0x000000FF).toByte(),
                (value shr (8 * 2) and 0x000000FF).toByte(),
                (value shr (8 * 3) and 0x000000FF).toByte()
        )
        chunks.add(result)
    }

    fun readUInt32(): Long = (buffer?.let {
        // Each byte is masked after shifting, so sign extension cannot leak upward and the result
        // stays in 0..0xFFFFFFFF. For example, 0x78, 0x56, 0x34, 0x12 reads as 0x12345678.
        it[position].toLong() and 0xFF or (
                it[position + 1].toLong() shl 8 and 0xFF00
                ) or (
                it[position + 2].toLong() shl 16 and 0xFF0000
                ) or (
                it[position + 3].toLong() shl 24 and 0xFF000000
                )
    } ?: 0L).also { position += 4 }

    /**
     * Writes one byte per element, keeping only its low 8 bits.
     */
    fun writeShorts(value: ShortArray) {
        val result = ByteArray(value.size)
        if (result.isNotEmpty()) {
            var i = 0
            while (i < result.size) {
                result[i] = if (i < value.size) (value[i].toInt() and 0xFF).toByte() else 0
                i++
            }
        }
        chunks.add(result)
    }

    /**
     * Reads count single bytes, not 16-bit values.
     */
    fun readShorts(count: Long): ShortArray {
        val result = ArrayList<Short>()
        for (i in 0 until count) {
            result.add(readByte())
        }
        return result.toShortArray()
    }

    /**
     * Reads count 16-bit values, so a count of 3 consumes six bytes.
     */
    fun readInts(count: Int): IntArray {
        val result = ArrayList<Int>()
        for (i in 0 until count) {
            result.add(readUInt16())
        }
        return result.toIntArray()
    }
}
