/*
 * Holds a frame cut into slices and rebuilds it by joining each slice's chunks without the slice
 * headers; the sequence id and payload are then read from fixed offsets of that frame.
 */
package com.dornevia.android.sdk.datagram

data class Datagram(val slices: ArrayList<Slice>) {
    /**
     * Little-endian read of frame bytes 2 and 3; each read rebuilds the frame twice.
     */
    val sequenceId: Int
        get() = ((assemble()[2].toInt() and 0xFF) or (((assemble()[3].toInt() and 0xFF) shl 8))).toInt()

    fun assemble(): ByteArray {
        var bytes = byteArrayOf()
        slices.forEach {
            var slice = byteArrayOf()
            it.bleGatt.forEach { bleGattItem -> slice += bleGattItem }
            // Drops the two header bytes (size and flags) of each slice
            bytes += slice.copyOfRange(2, slice.size)
        }
        return bytes
    }

    val payload: ByteArray get() {
        val bytes = assemble()
        var count = 0
        // Keeps indexes 4 to size minus 3, which skips the length and sequence id header and the
        // two CRC bytes; a 10-byte frame gives indexes 4 to 7.
        return bytes.filter {
            (count > 3 && count < (bytes.size - 2)).also { count++ }
        }.toByteArray()
    }
}
