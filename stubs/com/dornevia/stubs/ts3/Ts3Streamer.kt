package com.dornevia.stubs.ts3

import com.dornevia.android.sdk.datagram.Crc32
import com.dornevia.android.sdk.datagram.Datagram
import com.dornevia.android.sdk.datagram.DatagramBuilder
import com.dornevia.android.sdk.firmwareupgrade.FwuPacketSender

/**
 * Stand-in for the TS3 TV streamer, a device that can't be had here. It takes the firmware-upgrade
 * packets the app sends and answers each with the datagram a streamer sends back (the request id
 * plus one): its booter version and board name, a flash of [imageSize] bytes in sectors and pages
 * that it erases and writes as told and reports sector CRCs of, and the check of the final
 * checksum against what it holds. Replies go to [receiver].
 */
class Ts3Streamer(
    private val boardName: String,
    private val version: IntArray,
    private val imageSize: Int = 8192,
    private val sectorSize: Int = 1024,
    private val pageSize: Int = 256
) : FwuPacketSender {

    var receiver: ((Datagram) -> Unit)? = null

    val flash = ByteArray(imageSize) { 0xFF.toByte() }

    /** Length of the image the app declared done, once its checksum matched the flash. */
    var installedLength = 0
        private set

    private val builder = DatagramBuilder()

    override fun sendPacket(command: Int, data: ByteArray) {
        val reply = when (command) {
            3584 -> ByteArray(0)
            0 -> version.flatMap { le(it.toLong(), 2) }.toByteArray()
            4 -> ByteArray(32) { i -> boardName.getOrNull(i)?.code?.toByte() ?: 0 }
            3592 -> (le(imageSize.toLong(), 4) + le(sectorSize.toLong(), 4) + le(pageSize.toLong(), 2)).toByteArray()
            3596 -> {
                val sector = u16(data, 0)
                val crc = Crc32.checksum(flash.copyOfRange(sector * sectorSize, (sector + 1) * sectorSize))
                (listOf<Byte>(0) + le(crc, 4) + List(32) { 0.toByte() } + listOf<Byte>(0)).toByteArray()
            }
            3600 -> {
                val sector = u16(data, 0)
                flash.fill(0xFF.toByte(), sector * sectorSize, (sector + 1) * sectorSize)
                byteArrayOf(0)
            }
            3604 -> {
                val start = u16(data, 0) * sectorSize + u16(data, 2) * pageSize
                val page = data.copyOfRange(4, data.size)
                val fits = start + page.size <= imageSize
                if (fits) page.copyInto(flash, start)
                byteArrayOf(if (fits) 0 else 1)
            }
            3612 -> {
                val length = u32(data, 0).toInt()
                val matches = length in 4..imageSize && Crc32.checksum(flash.copyOfRange(0, length - 4)) == u32(data, 4)
                if (matches) installedLength = length
                byteArrayOf(if (matches) 0 else 1)
            }
            3616 -> byteArrayOf(0)
            else -> return
        }
        receiver?.invoke(builder.buildDatagram(command + 1, reply))
    }

    private fun le(value: Long, bytes: Int) = List(bytes) { i -> (value shr (8 * i)).toByte() }

    private fun u16(data: ByteArray, at: Int) = (data[at].toInt() and 0xFF) or ((data[at + 1].toInt() and 0xFF) shl 8)

    private fun u32(data: ByteArray, at: Int) = (0 until 4).fold(0L) { acc, i -> acc or ((data[at + i].toLong() and 0xFF) shl (8 * i)) }
}
