/*
 * Turns each firmware-upgrade step into a packet. The send methods build a little-endian payload
 * with PayloadBuffer and pass it, with a fixed packet id, to FwuPacketSender.sendPacket. The parse
 * methods read a response payload field by field, in declaration order, into a typed response. The
 * reply ids FirmwareUpgradeManager handles are each one above one of these request ids, for
 * example 3592 for firmware start and 3593 for the header reply. Sends that take no arguments
 * carry an empty payload.
 */
package com.dornevia.android.sdk.firmwareupgrade

class FirmwareCommandSender(private val firmwareUpgradeProtocol: FwuPacketSender) {
    fun sendSectorIndex(sectorIndex: Int) {
        firmwareUpgradeProtocol.sendPacket(
                3600,
                PayloadBuffer().also { it.writeUInt16(sectorIndex) }.toByteArray()
        )
    }

    fun sendFirmwareStart() {
        firmwareUpgradeProtocol.sendPacket(3592, PayloadBuffer().toByteArray())
    }

    fun sendBleResume() {
        firmwareUpgradeProtocol.sendPacket(3584, PayloadBuffer().toByteArray())
    }

    fun sendUpgradeRequest() {
        firmwareUpgradeProtocol.sendPacket(4, PayloadBuffer().toByteArray())
    }

    fun sendBleExit() {
        firmwareUpgradeProtocol.sendPacket(3616, PayloadBuffer().toByteArray())
    }

    fun sendGetVersion() {
        firmwareUpgradeProtocol.sendPacket(0, PayloadBuffer().toByteArray())
    }

    /**
     * Uses the same two-byte sector-index payload as sendSectorIndex; only the packet id differs,
     * 3596 instead of 3600.
     */
    fun sendPageSize(sectorIndex: Int) {
        firmwareUpgradeProtocol.sendPacket(
                3596, PayloadBuffer().also { it.writeUInt16(sectorIndex) }.toByteArray()
        )
    }

    /**
     * The payload is the sector and the page as two bytes each, then one byte per data element, so
     * a 256-element page sends 260 bytes.
     */
    fun sendWritePage(sectorIndex: Int, pageIndex: Int, data: ShortArray) {
        firmwareUpgradeProtocol.sendPacket(
                3604,
                PayloadBuffer().also {
                    it.writeUInt16(sectorIndex)
                    it.writeUInt16(pageIndex)
                    it.writeShorts(data)
                }.toByteArray()
        )
    }

    /**
     * The payload is eight bytes: the total length, then the CRC, each as four little-endian
     * bytes.
     */
    fun sendChecksum(totalLength: Long, crc32: Long) {
        firmwareUpgradeProtocol.sendPacket(
                3612,
                PayloadBuffer().also {
                    it.writeUInt32(totalLength)
                    it.writeUInt32(crc32)
                }.toByteArray()
        )
    }

    fun parseWriteResponse(payload: ByteArray): FwuWritePageResponse = FwuWritePageResponse(PayloadBuffer(payload).readByte())

    fun parseBoardName(payload: ByteArray): BoardNameResponse = BoardNameResponse(PayloadBuffer(payload).readShorts(32))

    fun parseGenericVersion(payload: ByteArray): GenericVersionResponse {
        val payloadBuffer = PayloadBuffer(payload)
        return GenericVersionResponse(payloadBuffer.readInts(3))
    }

    /**
     * Consumes ten bytes: the image size and the sector size as 32-bit values, then the page size
     * as a 16-bit value.
     */
    fun parseSectorHeader(payload: ByteArray): FirmwareHeader {
        val payloadBuffer = PayloadBuffer(payload)
        return FirmwareHeader(
                imageSize = payloadBuffer.readUInt32(),
                sectorSize = payloadBuffer.readUInt32(),
                pageSize = payloadBuffer.readUInt16()
        )
    }

    /**
     * Expects 38 bytes: one state byte, a 4-byte CRC, 32 hash bytes and a status byte. A shorter
     * payload makes the array read throw.
     */
    fun parseSectorInfo(payload: ByteArray): SectorInfoResponse {
        val payloadBuffer = PayloadBuffer(payload)
        return SectorInfoResponse(
                state = payloadBuffer.readByte(),
                sectorCrc = payloadBuffer.readUInt32(),
                sectorHash = payloadBuffer.readShorts(32),
                status = payloadBuffer.readByte()
        )
    }

    fun parseUpgradeResponse(payload: ByteArray): FwuUpgradeResponse = FwuUpgradeResponse(PayloadBuffer(payload).readByte())

    fun parseBleUpgradeResponse(payload: ByteArray): FwuExitFwBleUpgradeResponse = FwuExitFwBleUpgradeResponse(PayloadBuffer(payload).readByte())

    fun parseEraseResponse(payload: ByteArray): FwuEraseSectorResponse = FwuEraseSectorResponse(PayloadBuffer(payload).readByte())
}
