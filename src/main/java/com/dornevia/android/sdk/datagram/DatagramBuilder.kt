/*
 * Turns a request into a Datagram in three steps. encodeFrame puts the payload length and sequence
 * id in front of the payload and adds a CRC-16 at the end. splitIntoSlices cuts that frame into
 * slices of up to 58 bytes, each with a size byte and a flags byte. toSlice then breaks each slice
 * into chunks of up to 20 bytes. buildDatagram runs the steps in that order, and Datagram reverses
 * the slicing to read the frame back.
 */
package com.dornevia.android.sdk.datagram

import androidx.annotation.VisibleForTesting
import com.dornevia.android.sdk.util.intToBytes

class DatagramBuilder {
    fun buildDatagram(sequenceId: Int, request: ByteArray): Datagram {

        val datagramArray = encodeFrame(request, sequenceId)

        return Datagram(splitIntoSlices(datagramArray))
    }

    @VisibleForTesting
    fun splitIntoSlices(datagramArray: ByteArray): ArrayList<Slice> {
        val tempSlices: ArrayList<Slice> = ArrayList()
        val nrOfSlices: Int
        // Rounds up: a 130-byte frame gives two full slices plus one of 14 bytes, so three slices.
        nrOfSlices = if (datagramArray.size % 58 == 0) {
            (datagramArray.size / 58)
        } else {
            ((datagramArray.size / 58) + 1)
        }

        if (nrOfSlices > 0) {
            var sliceNumber = 0
            do {
                var flags = 0

                // Only the last slice gets bit 0x20, which Slice.isFlagged reads back.
                if (sliceNumber == nrOfSlices - 1) {
                    flags = flags or 0x20
                }

                var count = 0

                val x: ArrayList<Byte> = ArrayList()
                // Copies the bytes whose index is in [sliceNumber*58, (sliceNumber+1)*58),
                // scanning the whole frame for every slice.
                datagramArray.forEach {
                    if (count >= (sliceNumber * 58) && count < ((sliceNumber + 1) * 58)) {
                        x.add(it)
                    }
                    count++
                }
                // The header holds this slice's data length, then its index ORed with the flags,
                // so two header bytes plus at most 58 data bytes make a slice of up to 60 bytes.
                tempSlices.add(
                    toSlice(
                        byteArrayOf(
                            x.size.toByte(),
                            (sliceNumber or flags or 0).toByte()
                        ) + x
                    )
                )
                sliceNumber++
            } while (sliceNumber < nrOfSlices)
        }
        return tempSlices
    }

    @VisibleForTesting
    fun encodeFrame(request: ByteArray, sequenceId: Int): ByteArray {

        //dataLength + sequenceId + payload + crc
        val datagramArray = ByteArray(request.size + 6)
        // The first two entries of intToBytes give two bytes each for payload length and sequence
        // id; the frame is request.size + 6 bytes long.
        datagramArray[0] = request.size.intToBytes()[0]
        datagramArray[1] = request.size.intToBytes()[1]
        datagramArray[2] = sequenceId.intToBytes()[0]
        datagramArray[3] = sequenceId.intToBytes()[1]

        //index to add payload
        var count = 4

        if (request.size > 0) {
            do {
                // Copies the request into indexes 4 through request.size + 3.
                datagramArray[count] = request[count - 4]
                count++
            } while (count < request.size + 4)
        }

        // The CRC covers the length, the sequence id and the payload, but not its own two trailing
        // bytes.
        val crc = Crc16.calculate(datagramArray, request.size + 4, 0x1D0F)

        datagramArray[request.size + 4] = crc.intToBytes()[0]
        datagramArray[request.size + 5] = crc.intToBytes()[1]

        return datagramArray
    }

    fun toSlice(data: ByteArray): Slice {

        // Rounds up: a 60-byte slice gives three full chunks, and a 45-byte slice gives three with
        // a last chunk of 5 bytes.
        val nrOfItems: Int = if (data.size % 20 == 0) (data.size / 20) else ((data.size / 20) + 1)

        val tempItems: ArrayList<ByteArray> = ArrayList()

        if (nrOfItems > 0) {
            var itemNumber = 0
            do {
                var count = 0
                val x: ArrayList<Byte> = ArrayList()

                data.forEach {
                    if (count >= (itemNumber * 20) && count < ((itemNumber + 1) * 20)) x.add(it)
                    count++
                }
                tempItems.add(x.toByteArray())
                itemNumber++
            } while (itemNumber < nrOfItems)
        }

        return Slice(tempItems)
    }

    companion object
}
