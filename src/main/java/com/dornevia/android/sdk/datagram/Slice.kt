package com.dornevia.android.sdk.datagram

class Slice(val bleGatt: ArrayList<ByteArray>) {
    /**
     * Reads the flags byte from the header of this slice.
     *
     * @return true if the slice is marked as the last slice of a Datagram
     */
    fun isFlagged(): Boolean {
        // Bytes 0 and 1 of the first item are the size and flags header written by
        // splitIntoSlices.
        if (this.bleGatt.size != 0 && bleGatt[0].size >= 2) {
            return (this.bleGatt[0][1].toInt() and 0x20 > 0)
        } else {
            throw IllegalArgumentException("The data for the slice is incorrect")
        }
    }
}
