/*
 * Runs one stage of a firmware update over a BLE transfer and reports each step as a
 * FirmwareStatus in a single state flow. checkUpdateAvailable drives the stage: it starts the
 * stage, prepares the transfer, streams blocks while the device asks for them, and then moves to
 * the next stage. Each of those waits is bounded by a timeout from FirmwareConfiguration. Every
 * write goes through firmwareWriter.handleEvent, and the response mapper turns its GattOperation
 * into a TransferEvent that decides the next step. Subclasses supply the stage start, the
 * transition and the error statuses built by createErrorStatus.
 */
package com.dornevia.android.sdk.pafirmwareupdate.callback

import androidx.annotation.CallSuper
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.pafirmwareupdate.DebugInfo
import com.dornevia.android.sdk.pafirmwareupdate.DeviceUpdateChecker
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareError
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck
import com.dornevia.android.sdk.pafirmwareupdate.timeout.TimeoutType
import com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer
import com.dornevia.android.sdk.pafirmwareupdate.timeout.TransferEvent
import kotlin.ExperimentalUnsignedTypes
import kotlin.math.roundToInt
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

@ExperimentalUnsignedTypes
@ExperimentalCoroutinesApi
abstract class AbstractUpdateStage(
    private val firmwareWriter: Transfer,
    private val firmwareBleChangeResponseMapper: ResponseStatusMapper,
    private val firmwareConfiguration: FirmwareConfiguration,
    private val versionChecker: FirmwareVersionCheck,
    private val firmwareUpdateReboot: FirmwareUpdateCallback
): DeviceUpdateChecker {

    var stageTag: String? = null
    val writerName: String
        get() = firmwareWriter.deviceId

    /**
     * Holds the latest status, starting at Idle; statusFlow returns this same object, so writes
     * here are what collectors see.
     */
    val mutableStatusFlow = MutableStateFlow<FirmwareStatus>(FirmwareStatus.Idle)

    /**
     * Writes the next block by sending Idle to the writer and maps the reply. An Error or Ready
     * reply records an error status and yields Resumed instead; Resumed is not a BlockRequest, so
     * transferBlocks stops its loop.
     */
    private suspend fun writeBlockData(): TransferEvent {
        try {
            val writeBlockData = firmwareWriter.handleEvent(TransferEvent.Idle) as GattOperation
            var response = firmwareBleChangeResponseMapper.apply(writeBlockData)
            return if (handleStageState(response)) {
                response
            } else {
                TransferEvent.Resumed
            }

        } catch (e: TimeoutCancellationException) {
            "Got Timeout While Writing Block Data for $writerName"
            setError(FirmwareError.TIMEOUT)
            return TransferEvent.Timeout(TimeoutType.WRITE_BLOCK_TIMEOUT)
        }
    }

    /**
     * Sends the header by passing Cancelled to the writer, and the mapped reply decides whether
     * block writing starts. A timeout records TIMEOUT and returns the same Timeout type as a block
     * write.
     */
    private suspend fun writeSendHeader(): TransferEvent {
        return try {
            val writeBlockData = firmwareWriter.handleEvent(TransferEvent.Cancelled) as GattOperation
            firmwareBleChangeResponseMapper.apply(writeBlockData)
        } catch (e: TimeoutCancellationException) {
            "Got Timeout While Writing Send Header Info $writerName"
            setError(FirmwareError.TIMEOUT)
            return TransferEvent.Timeout(TimeoutType.WRITE_BLOCK_TIMEOUT)
        }
    }

    /**
     * Sends the header, then keeps writing blocks while each reply is a BlockRequest, yielding
     * before each write so other coroutines can run. The first value of blocks is the index of the
     * first block and the second is the total block count. The returned event is the last reply,
     * and checkUpdateAvailable treats only Paused as success. A Ready reply to the header is
     * reported as INTERNAL_ERROR.
     */
    @CallSuper
    suspend fun transferBlocks(blocks: Pair<Int, Int>): TransferEvent {
        val firstBlock = blocks.first
        val blocksCount = blocks.second
        var response = writeSendHeader()
        when (response) {
            TransferEvent.Ready -> {
                mutableStatusFlow.value = createErrorStatus(firmwareWriter.deviceId, FirmwareError.INTERNAL_ERROR)
                return response
            }
            is TransferEvent.BlockRequest -> {
                yield()
                response = writeBlockData()
            }
            else -> return response
        }
        // Keep writing blocks as long as the device requests more of them
        while (true) {
            // A Timeout or a recorded error already published an error status through setError, so
            // progress is skipped so that status is not overwritten.
            if (response !is TransferEvent.Timeout && mutableStatusFlow.value !is FirmwareStatus.Error) {
                val progress = firmwareWriter.progress
                // Scales this block's percentage into the whole run. For example, progress 50.4
                // with first 1 and count 3 gives (50 + 100) / 3 = 50 by integer division. The
                // count must not be zero.
                val totalProgress = (progress.roundToInt() + firstBlock * 100) / blocksCount
                val stageType = this@AbstractUpdateStage.javaClass.simpleName
                val debugInfo = DebugInfo(progress, blocks, stageType)
                mutableStatusFlow.value = FirmwareStatus.Progress(firmwareWriter.deviceId, totalProgress, debugInfo)
            }
            // Any reply other than BlockRequest ends the transfer, but progress is still published
            // once for it above.
            if (response !is TransferEvent.BlockRequest) {
                break
            }
            yield()
            response = writeBlockData()
        }
        return response
    }

    @CallSuper
    suspend fun prepareTransfer(): Boolean {
        // Waits three seconds before setting up the transfer; checkUpdateAvailable adds the same
        // 3000 ms to its timeout for this call.
        delay(3000)
        val result = firmwareWriter.transferBlock(writerName, firmwareConfiguration.mtuSize)
        var transfered: Boolean = false
        // A result of -1 from transferBlock with the configured MTU size stops the stage with
        // INVALID_MTU.
        if(result == -1) {
            mutableStatusFlow.value = createErrorStatus(writerName, FirmwareError.INVALID_MTU)
            return transfered
        }
        // Sends Started and expects Finished. Error and Ready replies publish an error and return
        // false, while any other reply throws.
        val response =
            firmwareBleChangeResponseMapper.apply(firmwareWriter.handleEvent(TransferEvent.Started) as GattOperation)
        when (response) {
            is TransferEvent.Finished -> transfered = true
            is TransferEvent.Error -> mutableStatusFlow.value =
                createErrorStatus(writerName, response.toFirmwareError)
            is TransferEvent.Ready -> mutableStatusFlow.value =
                createErrorStatus(writerName, FirmwareError.INVALID_STATE_GOT_INIT)
            else -> throw IllegalStateException("Unexpected error occurred")
        }
        return transfered
    }

    abstract suspend fun performStageStart()

    abstract fun createErrorStatus(deviceId: String, error: FirmwareError): FirmwareStatus.Error

    abstract suspend fun transitionToNextStage()

    /**
     * Asks the reboot callback to restart the device in the given mode with the version checker.
     * An IllegalStateException from it is reported as InvalidFirmwareType rather than thrown.
     */
    suspend fun rebootDevice(mode: String) {
        try {
            firmwareUpdateReboot.requestReboot(
                writerName,
                mode,
                versionChecker
            )
        } catch (e: IllegalStateException) {
            statusFlow.emit(FirmwareStatus.InvalidFirmwareType(writerName))
        }
    }

    /**
     * Returns true only for replies that are neither Error nor Ready. Both of those publish an
     * error status first, and Ready uses DEFAULT.
     */
    private fun handleStageState(response: TransferEvent): Boolean {
        var valid = false
        when (response) {
            is TransferEvent.Error -> {
                setError(response.toFirmwareError)
            }
            is TransferEvent.Ready -> {
                setError(FirmwareError.DEFAULT)
            }
            else -> valid = true
        }
        return valid
    }

    private fun setError(error: FirmwareError) {
        mutableStatusFlow.value = createErrorStatus(writerName, error)
    }

    /**
     * Returns true only when the mapped notification is an Error, after publishing that error. Any
     * other notification returns false and leaves the status alone.
     */
    @CallSuper
    override fun isSupported(response: GattOperation): Boolean {
        val responseStatus = firmwareBleChangeResponseMapper.apply(response)
        "onCharacteristicChanged $responseStatus"
        if (responseStatus is TransferEvent.Error) {
            setError(responseStatus.toFirmwareError)
        } else {
            return false
        }
        return true
    }

    override val statusFlow: MutableStateFlow<FirmwareStatus>
        get() = mutableStatusFlow

    /**
     * Reports pending work until the status becomes RequestReboot.
     */
    @CallSuper
    override fun hasPendingUpdates(): Boolean {
        return statusFlow.value !is FirmwareStatus.RequestReboot
    }

    /**
     * Runs the whole stage and returns true only if every step succeeds. Exceeding
     * retryConnectionTimeout during the stage start or the transition publishes Disconnected.
     * Exceeding defaultTimeout plus 3000 ms during preparation publishes Timeout. Other failures
     * keep whatever status prepareTransfer or transferBlocks left.
     */
    override suspend fun checkUpdateAvailable(blocks: Pair<Int, Int>): Boolean {
        "StageStared ${this@AbstractUpdateStage.javaClass.simpleName} for $writerName"
        mutableStatusFlow.value = FirmwareStatus.StageStarted(writerName)
        if(withTimeoutOrNull(firmwareConfiguration.retryConnectionTimeout) {
            performStageStart()
        } == null) {
            mutableStatusFlow.value = FirmwareStatus.Disconnected(writerName)
            return false
        }

        val prepared = withTimeoutOrNull(firmwareConfiguration.defaultTimeout + 3000) {prepareTransfer()}
        if (prepared == null) {
            mutableStatusFlow.value = FirmwareStatus.Timeout(writerName)
            return false
        }
        if (!prepared) {
            return false
        }

        val transferResponse = transferBlocks(blocks)

        // The stage counts as transferred only when the last reply is Paused; any other final
        // event ends it without a new status.
        if (transferResponse !is TransferEvent.Paused) {
            return false
        }

        if (withTimeoutOrNull<Unit>(firmwareConfiguration.retryConnectionTimeout) {
                val startTime = System.currentTimeMillis()
                transitionToNextStage()
                "onStartTransitionToNextStage took ${System.currentTimeMillis() - startTime} $writerName"
            } == null) {
            mutableStatusFlow.value = FirmwareStatus.Disconnected(writerName)
            return false
        }

        // Published only after the transition returned within its timeout.
        mutableStatusFlow.value = FirmwareStatus.StageCompleted(writerName)
        return true
    }
}
