/*
 * Streams a firmware image to a device over BLE: the image is handed in once through
 * writeResponse, checked by start, and then sent in pieces as handleEvent receives transfer
 * events. Each event runs its writes inside sendAndAwaitResponse, which listens for the device's
 * reply on the OTA control characteristic and moves the shared blocksSent counter to the block the
 * device asks for next. That counter drives blockStart, blockEnd and progress, so every block read
 * and progress value follows the device's replies. Data writes are split into chunks, and each
 * chunk has its own timeout.
 */
package com.dornevia.android.sdk.pafirmwareupdate.timeout

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.ota.OtaCommands
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper
import com.dornevia.android.sdk.pafirmwareupdate.readBytes
import kotlin.ExperimentalUnsignedTypes
import kotlin.math.min
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield

@ExperimentalUnsignedTypes
internal class FirmwareDataWriter(
        private val firmwareStateBleResponseMapper: ResponseStatusMapper,
        private val firmwareConfiguration: FirmwareConfiguration,
        private val bleNetwork: DeviceSession,
        override val deviceId: String) : Transfer {

    /**
     * Index of the next block to send, set only from device replies; progress and the block
     * offsets are derived from it.
     */
    private var blocksSent = 0


    private lateinit var firmwareData: ByteArray

    /**
     * Computed on first use and then kept, so it needs firmwareData to be set first; the result is
     * 0x02 followed by the image bytes at the two configured indices.
     */
    private val headerBytes: ByteArray by lazy {
        byteArrayOf(
                0x02,
                firmwareData[firmwareConfiguration.writerConfiguration.firstHeaderByteIndex],
                firmwareData[firmwareConfiguration.writerConfiguration.secondHeaderByteIndex]
        )
    }

    private val headerSize: Int by lazy {
        firmwareConfiguration.decodeLength(firmwareData)
    }

    override val progress: Double
        get() = blocksSent.toDouble() / blockCount.toDouble() * 100

    /**
     * Integer division drops a partial trailing block; with 1100 bytes, a 100-byte header and
     * 256-byte blocks this gives 1000 / 256 = 3.
     */
    val blockCount: Int
        get() = (firmwareData.size - headerSize) / firmwareConfiguration.writerConfiguration.blockSize

    /**
     * Blocks are counted from the end of the header; in the example above, block 3 starts at 3 *
     * 256 + 100 = 868.
     */
    private val blockStart: Int
        get() = (blocksSent * firmwareConfiguration.writerConfiguration.blockSize) + headerSize

    private val blockEnd: Int
        get() = blockStart + firmwareConfiguration.writerConfiguration.blockSize


    /**
     * Call after writeResponse; the header checks here also force the lazy header values to be
     * computed from the image.
     */
    override fun start() {
        require(::firmwareData.isInitialized) {
            "Firmware data has not been provided for this writer."
        }

        require(firmwareData.isNotEmpty())

        require(headerBytes.isNotEmpty())

        require(headerSize != 0) {
            "Non zero header size is required"
        }
    }

    /**
     * Accepts the image only once; a second call throws, so blocksSent and the lazy header values
     * always refer to one image.
     */
    override fun writeResponse(fwImageData: ByteArray) {
        if (::firmwareData.isInitialized) {
            throw IllegalStateException("Firmware data has been provided for this writer.")
        }

        firmwareData = fwImageData
    }

    private suspend fun sendAndAwaitResponse(block: suspend () -> GattOperation): GattOperation {
        // The reply listener is registered before the writes so that a reply arriving during the
        // writes is not missed.
        val responseDeferred = bleNetwork.requestResult(deviceId, GattUuid.OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid)

        block()

        val result = responseDeferred.await()

        val responseState = firmwareStateBleResponseMapper.apply(result)

        if (responseState is TransferEvent.BlockRequest) {
            blocksSent = responseState.blockNumber
        }

        // A Paused reply sets the counter to the block count, so progress reads 100.
        if (responseState is TransferEvent.Paused) {
            blocksSent = blockCount
        }
        return result
    }

    private suspend fun requestReadyStatus() = bleNetwork.enableNotification(OtaCommands.enableIndications(deviceId))

    private suspend fun getCurrentBlock(): ByteArray {
        if (blockStart >= firmwareData.size)
            throw IllegalStateException("blockDataStartIndex must be smaller than firmware data size (${firmwareData.size}")

        // The last block is cut at the image end; in the example, block 3 covers 868 until 1100
        // instead of 1124.
        return firmwareData.copyOfRange(blockStart, min(blockEnd, firmwareData.size))
    }

    /*
     * Write Request/Responses
     * */

    private suspend fun sendStartRequest() = bleNetwork.fetchResult(OtaCommands.startUpdate(deviceId))

    private suspend fun sendHeaderRequest(): GattOperation =
            bleNetwork.fetchResult(OtaCommands.sendControl(deviceId, headerBytes))

    private suspend fun sendFirmwareData() = sendBlocks(readBytes(firmwareData, headerSize))

    private suspend fun sendBlockIndexRequest(): GattOperation =
            bleNetwork.fetchResult(OtaCommands.selectFirmwareType(deviceId, blocksSent.toByte()))

    private suspend fun sendCurrentBlock(): GattOperation = sendBlocks(getCurrentBlock())

    private suspend fun sendBlocks(payload: ByteArray): GattOperation {

        "Payload Size | ${payload.size}"
        val chunks = payload.asSequence().chunked(firmwareConfiguration.writerConfiguration.chunkSize).iterator()
        // An empty payload throws here instead of returning, because the loop needs at least one
        // write result.
        if (!chunks.hasNext()) {
            throw NoSuchElementException("Sequence might be empty.")
        }
        var result: GattOperation

        do {
            val chunk = chunks.next()
            yield() // check if this has been canceled
            // Each chunk gets its own timeout, so a slow chunk throws TimeoutCancellationException
            // and the rest are not sent; only the last chunk's result is returned.
            result = withTimeout(firmwareConfiguration.defaultTimeout) {
                bleNetwork.fetchResult(OtaCommands.sendData(deviceId, chunk.toByteArray()))
            }
        } while (chunks.hasNext())

        return result
    }


    override suspend fun handleEvent(event: TransferEvent): GattOperation {
        "onFirmwareStateActionFired state ${event.javaClass.simpleName}"
        // Each event maps to a fixed pair of writes whose reply is awaited; any other event type
        // throws.
        return when (event) {
            is TransferEvent.Started -> sendAndAwaitResponse {
                requestReadyStatus()
                sendStartRequest()
            }
            is TransferEvent.Cancelled -> sendAndAwaitResponse {
                sendHeaderRequest()
                sendFirmwareData()
            }
            is TransferEvent.Idle -> sendAndAwaitResponse {
                sendBlockIndexRequest()
                sendCurrentBlock()
            }
            else -> {
                throw IllegalArgumentException("Only States that required Writing to HA are Allowed Here")
            }
        }
    }

    override suspend fun transferBlock(deviceId: String, blockNumber: Int) =
            bleNetwork.requestMtu(deviceId, blockNumber)



}
