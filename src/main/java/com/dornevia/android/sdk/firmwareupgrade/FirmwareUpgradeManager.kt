/*
 * Runs the firmware upgrade as a chain of request and reply steps: handleDatagram routes each
 * incoming Datagram by its sequence id, and each handler sends the next request through
 * FirmwareCommandSender. The chain goes resume, version check, upgrade request, board name and
 * asset load, header, and then sector by sector. For each sector the CRC is checked, a mismatching
 * sector is erased and written page by page, and once past the image end a checksum is sent. All
 * handlers share the cursor state (sectorIndex, pageIndex, firmwareHeader, firmwareData), so
 * replies must arrive in order. Every failure reports to the listener and leaves BLE upgrade mode.
 */
package com.dornevia.android.sdk.firmwareupgrade

import android.content.Context
import android.content.res.AssetManager
import com.dornevia.android.sdk.datagram.Crc32
import com.dornevia.android.sdk.datagram.Datagram
import com.dornevia.android.sdk.devicesettings.StreamUtils
import com.dornevia.android.sdk.util.toUnsigned32Bits
import com.dornevia.android.sdk.util.toByteArray
import com.dornevia.android.sdk.util.isOlderVersionThan
import com.dornevia.android.sdk.firmware.FirmwareUpgradeError as FirmwareError
import com.dornevia.android.sdk.firmware.FirmwareImages
import com.dornevia.android.sdk.firmware.FirmwareUpgrader
import java.io.IOException
import java.util.concurrent.TimeUnit

class FirmwareUpgradeManager(private val context: Context, private val protocolBle: FirmwareCommandSender, var listener: FirmwareUpgrader?) {
    /**
     * Null until the 3593 reply is parsed; every page and sector handler does nothing while it is
     * null.
     */
    private var firmwareHeader: FirmwareHeader? = null
    var firmwareData = byteArrayOf()
        private set
    /**
     * pageIndex and sectorIndex form the write cursor, whose byte offset is sectorIndex *
     * sectorSize + pageIndex * pageSize.
     */
    var pageIndex: Int = 0
    var sectorIndex: Int = 0
    var startTimeMillis: Long = 0L
        private set
    private var lastProgress = -1

    private fun sendFirmwareRequest() {
        protocolBle.sendFirmwareStart()
    }

    /**
     * Page 0 of a sector is never written here: it requests sector info instead, and
     * handleEraseResponse writes that page later. For example, with sectorSize 4096 and pageSize
     * 256, sector 2 page 3 spans bytes 8960 to 9216.
     */
    private fun sendNextPage() {
        firmwareHeader?.let {
            val pageStart = (sectorIndex * it.sectorSize) + (pageIndex * it.pageSize)
            val pageStop = pageStart + it.pageSize

            if (firmwareData.size > it.imageSize) {
                onUpdateError(FirmwareError.FW_TOO_BIG)
                return
            }

            if (it.pageSize !in 1..512) {
                onUpdateError(FirmwareError.FW_BAD_PAGE_SIZE)
                return
            }

            // Once the cursor passes the image end, the image length and CRC are sent instead of a
            // page.
            if (pageStart >= firmwareData.size) {
                // The last 4 bytes of the image are left out of the checksum
                val dataCopy = firmwareData.copyOfRange(0, firmwareData.size - 4)
                val crc = Crc32.checksum(dataCopy, 0xFFFFFFFFL)
                val crc32: Long = crc.toUnsigned32Bits()
                protocolBle.sendChecksum(firmwareData.size.toLong(), crc32)
            } else {
                if (pageIndex == 0) {
                    protocolBle.sendPageSize(sectorIndex)
                } else {
                    // A page that runs past the end of firmwareData returns null here and is
                    // reported as a bad page size.
                    val page = copyFirmwareRange(pageStart, pageStop) ?: run {
                        onUpdateError(FirmwareError.FW_BAD_PAGE_SIZE)
                        return
                    }
                    // Each byte widens to a Short with its sign, and sendWritePage keeps only the
                    // low 8 bits, so the original bit pattern reaches the payload.
                    val pageData = page.map { it.toShort() }.toShortArray()
                    protocolBle.sendWritePage(sectorIndex, pageIndex, pageData)
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the range is negative, reversed or past the data end,
     * so callers can report an error.
     */
    private fun copyFirmwareRange(start: Long, stop: Long): ByteArray? {
        if (start < 0 || stop < start || stop > firmwareData.size) {
            return null
        }
        return firmwareData.copyOfRange(start.toInt(), stop.toInt())
    }

    fun sendExitUpgrade() {
        protocolBle.sendBleExit()
    }

    /**
     * Sends BLE resume (3584); the device's 3585 reply starts the chain with a version request.
     */
    fun startUpgrade() {
        startTimeMillis = System.currentTimeMillis()
        protocolBle.sendBleResume()
    }

    /**
     * Replaces firmwareData with the whole asset. A missing or unreadable asset returns false
     * instead of throwing.
     */
    private fun loadFirmwareAsset(boardTypeName: String): Boolean {
        return try {
            firmwareData = StreamUtils.readAllBytes(context.assets.open(boardTypeName, AssetManager.ACCESS_STREAMING))
            true
        } catch (e: IOException) {
            false
        }
    }

    private fun handleGenericVersion(datagram: Datagram) {
        val booterVersionResponse = protocolBle.parseGenericVersion(datagram.payload)
        // The upgrade is requested only when the reported version is older than
        // FirmwareImages.imageVersion. Otherwise the listener finishes and BLE upgrade mode is
        // left.
        val shouldUpdate = booterVersionResponse.version.toByteArray().isOlderVersionThan(FirmwareImages.imageVersion)
        val message =
                "readNextProtocol() | GenericVersionResponse: ${booterVersionResponse.version.contentToString()} iSUpdateNeeded: $shouldUpdate"
        if (shouldUpdate) {
            protocolBle.sendUpgradeRequest()
        } else {
            listener?.finish()
            sendExitUpgrade()
        }
    }

    private fun handleBoardType(datagram: Datagram) {
        val boardTypeResp = protocolBle.parseBoardName(datagram.payload)
        val toByteArray = boardTypeResp.boardName.toByteArray()
        // Only bytes 1..127 pass the filter, which drops zero padding, so a name such as "ts3-p2"
        // followed by zeros decodes and matches.
        val boardTypeStr = toByteArray.filter { it > 0 }.toByteArray().toString(Charsets.UTF_8)
        val boardType = BoardType.from(boardTypeStr)
        boardType?.let { definedBy ->
            val imageFileName = when (definedBy) {
                BoardType.P2_TYPE -> FirmwareImages.p2ImageFileName
                BoardType.PP_TYPE -> FirmwareImages.ppImageFileName
            }
            if (loadFirmwareAsset(imageFileName)) {
                sendFirmwareRequest()
            } else {
                onUpdateError(FirmwareError.FW_FILE_NOT_FOUND)
            }
        } ?: onUpdateError(FirmwareError.BOARD_TYPE_NOT_SUPPORTED)
    }

    /**
     * Each handled id is one above the request id that produced it. Ids 3589 and 3609 are accepted
     * and ignored, and any other id aborts the upgrade.
     */
    fun handleDatagram(datagram: Datagram) {
        val message = "readNextProtocol() | dataId: ${datagram.sequenceId}, dataArray: ${datagram.payload.contentToString()}"

        when (datagram.sequenceId) {
            1 -> handleGenericVersion(datagram)
            3585 -> protocolBle.sendGetVersion()
            3589, 3609 -> {
            }
            5 -> handleBoardType(datagram)
            3593 -> {
                firmwareHeader = protocolBle.parseSectorHeader(datagram.payload)
                firmwareHeader?.let {
                    sendNextPage()
                }
            }
            3597 -> handleSectorInfo(protocolBle.parseSectorInfo(datagram.payload))
            3601 -> handleEraseResponse(protocolBle.parseEraseResponse(datagram.payload))
            3605 -> handleWriteResponse(protocolBle.parseWriteResponse(datagram.payload))
            3613 -> handleUpgradeResponse(protocolBle.parseUpgradeResponse(datagram.payload))
            3617 -> {
                val exitMessage = "readNextProtocol() | PROTOCOL_SYS_FWU_EXIT_FW_BLE_UPGRADE_RESP " +
                        protocolBle.parseBleUpgradeResponse(datagram.payload)
            }
            else -> {
                onUpdateError(FirmwareError.UNKNOWN)
            }
        }
    }

    /**
     * Single error path: the listener is told first, then BLE exit (3616) is sent.
     */
    private fun onUpdateError(error: FirmwareError) {
        val message = "onUpdateError() | ${error.errorMessage} | exit BLE mode"
        listener?.reportError(error)
        sendExitUpgrade()
    }

    /**
     * The sector CRC is computed locally over sectorSize bytes from the sector start. A match
     * means the sector is already correct, so the cursor moves to the next sector. A mismatch
     * sends the sector index, and the 3601 reply leads to handleEraseResponse. A last sector
     * shorter than sectorSize fails the range check and is reported as a bad page size.
     */
    private fun handleSectorInfo(sectorInfo: SectorInfoResponse) {
        firmwareHeader?.let { fh ->
            val sectorStart = sectorIndex * fh.sectorSize
            val sectorStop = sectorStart + fh.sectorSize
            val sectorData = copyFirmwareRange(sectorStart, sectorStop) ?: run {
                onUpdateError(FirmwareError.FW_BAD_PAGE_SIZE)
                return
            }
            val sectorCrc = Crc32.checksum(sectorData)
            if (sectorInfo.sectorCrc == sectorCrc) {
                pageIndex = 0
                sectorIndex++
                sendNextPage()
            } else {
                protocolBle.sendSectorIndex(sectorIndex)
            }
        }
    }

    /**
     * Writes the page at the current cursor, which is page 0 after a sector-info mismatch, so the
     * sector is rewritten from its start.
     */
    private fun handleEraseResponse(eraseResponse: FwuEraseSectorResponse) {
        if (eraseResponse.status == FwuStatusCode.ERROR.code) {
            onUpdateError(FirmwareError.FW_ERASE_SECTOR)
            return
        }
        firmwareHeader?.let { fh ->
            val pageStart = (sectorIndex * fh.sectorSize) + (pageIndex * fh.pageSize)
            val pageStop = pageStart + fh.pageSize
            val page = copyFirmwareRange(pageStart, pageStop) ?: run {
                onUpdateError(FirmwareError.FW_BAD_PAGE_SIZE)
                return
            }
            val pageData = page.map { it.toShort() }.toShortArray()
            protocolBle.sendWritePage(sectorIndex, pageIndex, pageData)
        }
    }

    private fun handleWriteResponse(writeResponse: FwuWritePageResponse) {
        if (writeResponse.status == FwuAckCode.ERROR.code) {
            onUpdateError(FirmwareError.FW_WRITE_PAGE)
            return
        }

        firmwareHeader?.let { firmwareHeader ->
            if (firmwareHeader.pageSize !in 1..512) {
                onUpdateError(FirmwareError.FW_BAD_PAGE_SIZE)
                return
            }
            // Progress is the offset of the page just acknowledged, taken before pageIndex
            // advances. For example, sectorSize 4096, pageSize 256, sector 1 and page 3 give 4864,
            // which is 10% of a 48640-byte image.
            val progress = (sectorIndex * firmwareHeader.sectorSize) + (pageIndex * firmwareHeader.pageSize)
            pageIndex++
            val percent = (progress.toFloat() / firmwareData.size) * 100
            val message = "onWritePageResponse | Progress: $percent%"
            listener?.setProgress(percent)
            // After a sector's last page, pageIndex returns to 0 without moving sectorIndex.
            // sendNextPage then requests sector info again, so handleSectorInfo checks the written
            // sector before advancing. With 4096/256 this happens after page 15.
            val maxPageInSector = firmwareHeader.sectorSize / firmwareHeader.pageSize
            if (pageIndex >= maxPageInSector) {
                pageIndex = 0
            }
            sendNextPage()
        }
    }

    private fun handleUpgradeResponse(upgradeResponse: FwuUpgradeResponse) {
        // Reply to the checksum (3613). An error status means the whole-image CRC did not match;
        // any other status calls the listener's retry.
        if (upgradeResponse.status == FwuResultCode.ERROR.code) {
            onUpdateError(FirmwareError.FW_CRC_MISMATCH)
            return
        }

        firmwareHeader?.let { firmwareHeader ->
            val progress = (sectorIndex * firmwareHeader.sectorSize) + (pageIndex * firmwareHeader.pageSize)
            val percent = (progress.toFloat() / firmwareData.size) * 100
            // lastProgress keeps the whole-number percent last seen here.
            if (lastProgress != percent.toInt()) {
                lastProgress = percent.toInt()
            }

            val message = "onUpgradeResponse | Progress: $percent%"
            listener?.retry()

            val tsElapsed = System.currentTimeMillis() - startTimeMillis
            val duration = TimeUnit.MILLISECONDS.toSeconds(tsElapsed)
            val timeMessage = "Progress: Time=${duration / 60L}:${duration % 60}"
        }
    }
}
