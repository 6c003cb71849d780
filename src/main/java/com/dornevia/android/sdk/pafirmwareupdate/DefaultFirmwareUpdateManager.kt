/*
 * Runs at most one update process per device id and merges the statuses of all of them, each
 * tagged with its device's side, into one stream that observers share. Starting a device asks the
 * factory for a process, launches a collector on the owner's scope that republishes and reacts to
 * each status, then starts the process's job. When that job completes, the collector is cancelled,
 * the device's map entry is removed and a final UpdateCompleted is emitted. Idle statuses never
 * reach observers.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

// Keeps references to all ongoing firmware update processes, keyed by device id, so that a device
// is never in two firmware update processes at the same time. Observers get all statuses from this manager.
@ExperimentalCoroutinesApi
class DefaultFirmwareUpdateManager(
    multiStageUpdateProcessFactory: FirmwareUpdateProcess.FirmwareUpdateProcessFactory,
    coroutineProvider: CoroutineScopeOwner
) : FirmwareUpdateManager {

    private val processFactory = multiStageUpdateProcessFactory
    private val coroutineScope: CoroutineScope = coroutineProvider.scope
    /**
     * Replay is 0 and the extra buffer is Int.MAX_VALUE, so tryEmit has room to buffer rather than
     * suspend. The eagerly started shareIn below is a subscriber from construction, so emitted
     * statuses are not lost for want of one.
     */
    private val statusFlow = MutableSharedFlow<SideFirmwareStatus>(0, Int.MAX_VALUE)
    /**
     * An entry exists from the moment a process is begun until its update job completes.
     */
    private val updateProcesses = mutableMapOf<String, FirmwareUpdateProcess>()

    // Passes on every status except Idle
    private class FilteringStatusFlow(private val flow: Flow<SideFirmwareStatus>) :
        Flow<SideFirmwareStatus> {
        override suspend fun collect(collector: FlowCollector<SideFirmwareStatus>) {
            flow.collect(FilteringStatusCollector(collector))
        }

        private class FilteringStatusCollector(private val collector: FlowCollector<SideFirmwareStatus>) :
            FlowCollector<SideFirmwareStatus> {

            override suspend fun emit(value: SideFirmwareStatus) {
                if (value.firmwareStatus !is FirmwareStatus.Idle) {
                    collector.emit(value)
                }
            }
        }
    }


    /**
     * With replay 0, an observer sees only the statuses emitted after it subscribes.
     */
    private val sharedStatuses: SharedFlow<SideFirmwareStatus> = FilteringStatusFlow(statusFlow)
        .shareIn(coroutineScope, SharingStarted.Eagerly, 0)

    override fun observeStatus(): SharedFlow<SideFirmwareStatus> = sharedStatuses

    /**
     * Returns true only when a new process was begun here and false when one for this device id
     * was already present.
     */
    override fun checkUpdateNeeded(haDevice: HaDevice): Boolean {
        val existing = updateProcesses.contains(haDevice.deviceId)
        updateProcesses.getOrPut(haDevice.deviceId) {
            beginFirmwareUpdateForDevice(haDevice)
        }
        return !existing
    }

    private fun beginFirmwareUpdateForDevice(
        haDevice: HaDevice,
        retry: Boolean = false
    ): FirmwareUpdateProcess {
        val updateProcess = processFactory.createProcess(haDevice.deviceId)

        // Each status is first republished with the device's side and then handled, and handling
        // may cancel this same process.
        val statusJob = updateProcess.statusFlow
            .cancellable()
            .onEach { firmwareStatus ->
                statusFlow.emit(firmwareStatus.withSide(haDevice.side))
                handleFirmwareStatus(haDevice, updateProcess, firmwareStatus)
            }
            .launchIn(coroutineScope)

        // retry is false when begun from checkUpdateNeeded and true when begun from startUpdate.
        val updateJob = updateProcess.startUpdate(retry)

        // Runs when the update job ends. A cancelled job passes a CancellationException, which is
        // reported as a failed UpdateCompleted; a job failed by any other exception reports an
        // Error first.
        updateJob.invokeOnCompletion { throwable ->
            statusJob.cancel()
            onUpdateProcessCompleted(haDevice.side, haDevice.deviceId, throwable)
        }

        return updateProcess
    }

    private fun handleFirmwareStatus(
        haDevice: HaDevice,
        process: FirmwareUpdateProcess,
        firmwareStatus: FirmwareStatus
    ) {
        // Error and Disconnected only cancel the process. InvalidFirmwareType also calls
        // checkUpdateNeeded, which begins a fresh process only if the completion handler has
        // already removed this device's entry.
        when (firmwareStatus) {
            is FirmwareStatus.Error, is FirmwareStatus.Disconnected -> {
                process.cancel()
            }
            is FirmwareStatus.InvalidFirmwareType -> {
                process.cancel()
                checkUpdateNeeded(haDevice)
            }
            else -> {
            }
        }
    }

    /**
     * Removing the entry first lets a later checkUpdateNeeded or startUpdate for the same id begin
     * a new process. For example, a job ending normally emits only UpdateCompleted(id, true),
     * while one failing with another exception emits Error(id, DEFAULT) and then
     * UpdateCompleted(id, false).
     */
    private fun onUpdateProcessCompleted(side: Side, id: String, error: Throwable?) {
        updateProcesses.remove(id)
        // The Error lets the retry policy and the error screen apply, as for an error from the aid.
        if (error != null && error !is CancellationException) {
            statusFlow.tryEmit(FirmwareStatus.Error(id, FirmwareError.DEFAULT).withSide(side))
        }
        val updateCompletedStatus = FirmwareStatus.UpdateCompleted(id, error == null)
        statusFlow.tryEmit(updateCompletedStatus.withSide(side))
    }

    /**
     * The result has the opposite sense to checkUpdateNeeded: it is true when a process already
     * existed and nothing new was begun, and false when a retry process was just begun.
     */
    override fun startUpdate(haDevice: HaDevice): Boolean {
        val existing = updateProcesses.contains(haDevice.deviceId)
        updateProcesses.getOrPut(haDevice.deviceId) {
            beginFirmwareUpdateForDevice(haDevice, true)
        }
        return existing
    }

    /**
     * True while any device still has a process in the map.
     */
    override fun isRunning(): Boolean = updateProcesses.isNotEmpty()

    /**
     * Begins nothing and only reports whether a process for this id is in the map.
     */
    override fun startUpdateFrom(id: String): Boolean {
        return updateProcesses.contains(id)
    }
}
