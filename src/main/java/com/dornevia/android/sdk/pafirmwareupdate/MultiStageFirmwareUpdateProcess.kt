package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.pafirmwareupdate.ota.OtaTransfer
import com.dornevia.android.sdk.util.jobCancellingProperty
import com.github.ajalt.timberkt.d
import com.github.ajalt.timberkt.e
import java.util.concurrent.CancellationException
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Performs firmware updates for a single device and propagates the update status ([FirmwareStatus])
 */
class MultiStageFirmwareUpdateProcess(
  coroutineProvider: CoroutineScopeOwner,
  private val deviceId: String,
  private val bleNetwork: DeviceSession,
  private val firmwareConfiguration: FirmwareConfiguration,
  private val dataModel: DataModel,
  private val stagesProducer: DeviceUpdateChecker.DeviceUpdateCandidateFinder
) : FirmwareUpdateProcess {

  /**
   * Late collectors replay the last 10 statuses. With DROP_OLDEST, emit never suspends, so a slow
   * collector loses the oldest entries instead of stalling the update.
   */
  override val statusFlow = MutableSharedFlow<FirmwareStatus>(
    10, 1, BufferOverflow.DROP_OLDEST
  )

  private val coroutineScope = coroutineProvider.scope
  private var activeStage: DeviceUpdateChecker? = null
  private var characteristicChangeJobs by jobCancellingProperty<Job>()
  private var connectionChangeJobs by jobCancellingProperty<Job>()

  // Once the update job completes, the device observers are released
  private var activeUpdateJob: Job? by object : ReadWriteProperty<Any, Job?> {
    private var job: Job? = null

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Job?) {
      job = value
      // This runs however the job ends, including by cancellation, and `it` is the cause (null on
      // normal completion). It releases both device observers and clears the stage so connection
      // changes stop reporting.
      value?.invokeOnCompletion {
        characteristicChangeJobs?.let {
          it.cancel(CancellationException("Canceling Active Job $deviceId"))
        }
        connectionChangeJobs?.let {
          it.cancel(CancellationException("Canceling Active Job $deviceId"))
        }
        activeStage = null
        d { "UpdateProcess Complete withError = $it" }
      }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Job? = job
  }

  /** Creates observables for outside changes
   * e.g. [DeviceSession] notifications of connection and OTA control characteristic changes
   **/
  private fun observeDevice() {
    connectionChangeJobs = bleNetwork
      .observeConnectionState(deviceId)
      .cancellable()
      .onEach(::onConnectionChanged)
      .launchIn(coroutineScope)

    characteristicChangeJobs = bleNetwork.observeState(deviceId, GattUuid.OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid)
      .cancellable()
      .onEach { activeStage?.isSupported(it) }
      .launchIn(coroutineScope)
  }

  /**
   * Cancel any ongoing firmware updates for this device
   */
  override fun cancel() {
    d { "stopUpdate for $deviceId" }
    // When called from inside the update job, this cancels that job itself, so the next
    // ensureActive throws.
    activeUpdateJob?.let { it.cancel(CancellationException("Canceling Active Job $deviceId")) }
  }

  /**
   * Propagates [FirmwareStatus.Disconnected] when the connection changes while the active stage
   * still has pending updates, as indicated by [DeviceUpdateChecker.hasPendingUpdates]
   */
  private suspend fun onConnectionChanged(state: Int) {
    d { "onConnectionChanged() | deviceId = $deviceId, state = $state" }
    d { "onConnectionChanged Active state: $activeStage " }
    // No Disconnected is sent before a stage is active or once the active stage has nothing
    // pending.
    if (activeStage?.hasPendingUpdates() == true) {
      d { "Unexpected connection loss for $deviceId." }
      statusFlow.emit(FirmwareStatus.Disconnected(deviceId))
    }
  }

  /**
   * Starts an update: optionally requests a reboot, waits for the
   * [ConnectionStatus.HA_UPDATE_NEEDED] connection state, starts observing the device
   * and runs every stage produced by [stagesProducer].
   * The returned job becomes the active update job.
   */
  override fun startUpdate(forceReboot: Boolean): Job = coroutineScope.launch {
    statusFlow.emit(FirmwareStatus.Started(deviceId))

    // Ensure device is in a given state s.t we can trigger an OTA update
    if (forceReboot && !requestRebootOnRetry(deviceId)) {
      // A timeout has already been dispatched by requestRebootOnRetry.
      return@launch
    }

    // Awaiting for the [HA_UPDATE_NEEDED] connection state
    val connectionTimeOut = awaitConnectionState(deviceId, ConnectionStatus.HA_UPDATE_NEEDED)
    if (connectionTimeOut == null) {
      d { "Awaiting connections flow state timedout $deviceId" }
      return@launch
    }

    // Once a deviceState is viable for an update to occur, ensure we're watching for events
    observeDevice()

    // find all update stages for the device
    val stages = fetchStages() ?: return@launch

    // run each stage in order
    stages.forEachIndexed { i: Int, stage: DeviceUpdateChecker ->
      ensureActive()

      // The forwarding runs in coroutineScope, not in the update job, so cancelling the update
      // does not stop it.
      forwardStatusFlow(stage.statusFlow)
      activeStage = stage

      // while this call is in progress the observers are listening for disconnect/timeout
      if (!stage.checkUpdateAvailable(i to stages.size)) {
        // When a stage reports no update, the whole job is cancelled. Later stages and the final
        // 100% progress are skipped.
        cancel()
      }
    }
    // This stops a cancel made during the last stage from being followed by the completion status.
    ensureActive()

    // Signal that all stages are complete
    statusFlow.emit(
      FirmwareStatus.Progress(
        deviceId,
        100,
        DebugInfo(100.0, 4 to 4, "")
      )
    )
  }.also { activeUpdateJob = it }

  private fun forwardStatusFlow(flow: Flow<FirmwareStatus>) =
    flow
      .cancellable()
      .onEach { statusFlow.emit(it) }
      .launchIn(coroutineScope)

  /**
   * Produces the update stages for the device, or null when this times out
   */
  private suspend fun fetchStages(): List<DeviceUpdateChecker>? {
    val timeoutMs = firmwareConfiguration.defaultTimeout
    val exceptionMsg = "Creating stages for device $deviceId."
    return try {
      // The timeout covers both finding the candidates and collecting them into a list.
      withTimeout(timeoutMs) {
        stagesProducer
          .findCandidates(deviceId)
          .toList()
      }
    } catch (timeout: TimeoutCancellationException) {
      e { "Timedout $timeout while: $exceptionMsg " }
      dispatchTimeOut(deviceId)
      null
    }.also { if (it == null) d { "Creating stages timed out $deviceId " } }
  }

  /**
   * Emits [FirmwareStatus.Disconnected] when the current update has emitted a
   * [FirmwareStatus.RequestReboot], else [FirmwareStatus.Timeout]
   */
  private suspend fun dispatchTimeOut(name: String) {
    d { "dispatchTimeOut($name) @ ${Thread.currentThread().name}" }
    // Only the replayed statuses since the latest Started belong to the current update.
    statusFlow.emit(
      when {
        statusFlow.replayCache.takeLastWhile { it !is FirmwareStatus.Started }
          .any { it is FirmwareStatus.RequestReboot } -> FirmwareStatus.Disconnected(name)
        else -> FirmwareStatus.Timeout(name)
      }
    )
  }

  /**
   * Polls the connection state every 100 ms until it equals [type].
   * If a timeout occurs, a timeout is dispatched and null is returned
   */
  private suspend fun awaitConnectionState(name: String, type: ConnectionStatus): ConnectionStatus? {
    val timeoutMs = firmwareConfiguration.retryConnectionTimeout
    val exceptionMsg = "Awaiting for $type connection $name "
    return try {
      withTimeout(timeoutMs) {
        var status = dataModel.getConnection(name)
        // withTimeout ends this loop by cancelling delay. For example, a 5000 ms timeout allows
        // about 50 polls.
        while (status != type) {
          delay(100)
          status = dataModel.getConnection(name)
        }
        status
      }
    } catch (timeout: TimeoutCancellationException) {
      e { "Timedout $timeout while: $exceptionMsg " }
      dispatchTimeOut(name)
      null
    }
  }

  /**
   * Requests a reboot of the device and waits for the result; false when this times out
   */
  private suspend fun requestRebootOnRetry(name: String): Boolean {
    val timeoutMs = firmwareConfiguration.retryConnectionTimeout
    val exceptionMsg = "Requested reboot on retry $name"

    return try {
      withTimeout(timeoutMs) {
        bleNetwork.fetchResult(OtaTransfer.abortUpdate(name))
        // This is emitted only after the reboot request returns, and dispatchTimeOut checks for
        // it.
        statusFlow.emit(FirmwareStatus.RequestReboot(name, FirmwareType.MMFW))
        // The block returns the checksum result. The outer timeout uses the same limit, so it can
        // fire before awaitConnectionStateWithTimeout gives up.
        bleNetwork.awaitConnectionStateWithTimeout(name, firmwareConfiguration.retryConnectionTimeout, 2)
      }.also { if (it != true) dispatchTimeOut(name) }
    } catch (timeout: TimeoutCancellationException) {
      e { "Timedout $timeout while: $exceptionMsg " }
      dispatchTimeOut(name)
      // A timeout gives null, and the elvis below turns it into false.
      null
    } ?: false
  }
}
