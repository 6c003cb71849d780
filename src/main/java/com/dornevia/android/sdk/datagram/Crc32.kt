/*
 * Computes a CRC-32 over a whole byte array one bit at a time, with no lookup table.
 */
package com.dornevia.android.sdk.datagram

/**
 * CRC-32 computation with the reflected polynomial 0xEDB88320.
 *
 * initialValue defaults to 0xFFFFFFFFL; no final XOR is applied.
 */
class Crc32 {
    companion object {
        @JvmStatic
        fun checksum(data: ByteArray, initialValue: Long = 0xFFFFFFFFL): Long {
            val chunkSize: Int = 8
            var crc: Long = initialValue
            val length = data.size

            if (length > 0) {
                var index = 0
                do {
                    // Masking with 0xFF keeps a negative byte from spreading its sign into the
                    // upper bits.
                    crc = crc xor (data[index].toLong() and 0xFF)
                    var bitCount = 0
                    do {
                        // The negated low bit is all ones or zero, so the polynomial is XORed in
                        // only when the bit shifted out was 1.
                        crc = (crc shr 1) xor ((-(crc and 1L)).and(0xFFFFFFFFL).and(0xEDB88320L))
                    } while (++bitCount < chunkSize)
                    index++
                } while (index < length)
            }
            // Keeps the result within 32 bits so it reads as an unsigned value.
            return crc and 0xFFFFFFFFL
        }
    }
}
