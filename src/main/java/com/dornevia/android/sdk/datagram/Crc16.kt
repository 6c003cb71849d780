/*
 * Computes a 16-bit CRC over the first length bytes of an array, shifting the top bit out first
 * with polynomial 0x1021, by passing each byte through updateByte and carrying the running value
 * from one call to the next.
 */
package com.dornevia.android.sdk.datagram

class Crc16 {
    companion object {
        fun calculate(data: ByteArray, length: Int, initCrc: Int): Int {
            var crc = initCrc
            // A length of zero or less returns initCrc unchanged; a length above data.size makes
            // the indexing throw.
            if (length > 0) {
                var index = 0
                do {
                    crc = updateByte(data[index], crc)
                    index++
                } while (index < length)
            }

            return crc
        }

        fun updateByte(b: Byte, initCrc: Int): Int {
            val polynomial = 0x1021
            var crc = initCrc

            // Puts the byte above the low eight bits so the eight shifts take its bits from the
            // top down.
            crc = (b.toInt() shl 8) xor crc
            var i = 0
            do {
                crc = if ((crc and 0x8000) != 0) {
                    (crc shl 1) xor polynomial
                } else {
                    crc shl 1
                }
                i++
            } while (i < 8)
            return crc
        }
    }
}
