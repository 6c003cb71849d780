/*
 * Drives the firmware updater screen: it collects the update status stream of
 * FirmwareUpdateInteractor, reacts to each status with tracking, per-side retry policies and
 * routing, and republishes the statuses on an internal shared bus from which per-side progress,
 * label, busy and error flows are derived. Incoming intents are split two ways. Device intents, on
 * the updater destination only, may emit synthetic statuses, cancel an update or start an update
 * check. Connection flow states switch the screen state or return to the connection screen.
 * launchUpdateCheck marks the pending side, feeds sideLevel and, unless both sides are pending,
 * syncs the other stale devices against the shared set of device IDs that are currently updating.
 */
package com.dornevia.android.pa.pafirmwareupdate

import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl
import com.dornevia.android.pa.observable.FirmwareUpdateInteractor
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.ConnectionFlowStateProperty
import com.dornevia.android.pa.observable.base.postIfChanged
import com.dornevia.android.pa.observable.base.refresh
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateStartDestination
import com.dornevia.android.pa.pafirmwareupdate.states.FirmwareUpdateState
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.preferences.ConsentSettings
import com.dornevia.android.pa.router.RouterDestination
import com.dornevia.android.pa.router.firmware_update.FirmwareUpdaterRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.ResultProvider
import com.dornevia.android.pa.ui.base.SimpleViewModel
import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.pa.util.DeviceLookup
import com.dornevia.android.pa.util.findBySide
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.connection.ConnectionFlowStateMapper
import com.dornevia.android.sdk.connection.ConnectionStateMapper
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.ConnectionStatus as ConnectionFlowState
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Coordinates firmware updates and exposes the state needed by the updater UI
 * as flows and live data.
 */
class FirmwareUpdateViewModel internal constructor(
    private val interactor: DorneviaSdkInteractor,
    private val consentInteractor: ConsentManagerImpl,
    private val router: FirmwareUpdaterRouter,
    private val appSharedPreferences: AppPreferences,
    private val sessionPreferences: ConsentSettings,
    private val firmwareUpdateInteractor: FirmwareUpdateInteractor,
    private val resourceResolver: ResourceResolver,
    private val updateTypeResolver: FirmwareUpdateChecker,
    private val connectionStateMapper: ConnectionStateMapper,
    private val connectionFlowStateMapper: ConnectionFlowStateMapper,
    private val brandConfigurations: ArrayList<HaBrandConfiguration>,
    retryFactory: RetryPolicy.RetryPolicyFactory,
    lookupDeviceInfoOnClick: Boolean,
    trackerManager: AppAnalyticsTracker,
    coroutineProvider: CoroutineScopeOwner,
    private val firmwareUpdateDebugInfo: FirmwareUpdateTransformer
) : SimpleViewModel(coroutineProvider, trackerManager),
    LifecycleObserver,
    ResultProvider<FirmwareUpdaterRouter> {

    /**
     * IDs of devices whose latest status counts as updating; written by the status collector in
     * init and read by syncDevicesSuspend on the IO context, hence the concurrent set.
     */
    private val deviceIdSet: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /**
     * One retry policy per side, for LEFT and RIGHT only; a status with side BOTH finds no policy,
     * so the safe calls in onFirmwareUpdateState do nothing and an Error never navigates.
     */
    private val retryPoliciesBySide = mapOf(
            Side.LEFT to retryFactory.create(),
            Side.RIGHT to retryFactory.create()
    )

    /**
     * No replay and no buffer, so an emit with no collector is dropped; statuses posted before the
     * UI collects a derived flow are not seen later.
     */
    private val firmwareEventsBus = MutableSharedFlow<SideFirmwareStatus>()
    /**
     * map runs once per collection, so every collector of a derived flow calls updateSideFlags on
     * each status; only true is ever posted.
     */
    private val firmwareEventsFlow = firmwareEventsBus.map { status ->
        updateSideFlags(status)
        status
    }

    /**
     * Starts as NONE; firmwareState returns this same instance, so writes through either name
     * reach the same observers.
     */
    private val brandConfiguredFirmwareUpdateState = MutableLiveData(FirmwareUpdateState.NONE)
    /**
     * Set to true on the first event for the left side or when launchUpdateCheck finds it pending;
     * nothing in this class sets it back to false.
     */
    private val leftSideFlag = MutableLiveData(false)
    private val rightSideFlag = MutableLiveData(false)

    val firmwareState: MutableLiveData<FirmwareUpdateState>
        get() {
            return brandConfiguredFirmwareUpdateState
        }

    /**
     * Each side's debug text is produced by firmwareUpdateDebugInfo from that side's bus events
     * only.
     */
    val leftDeviceInfo: Flow<String> =
            firmwareUpdateDebugInfo.transform(filterBySide(Side.LEFT))

    val rightDeviceInfo: Flow<String> =
            firmwareUpdateDebugInfo.transform(filterBySide(Side.RIGHT))

    val leftProgress = filterBySide(Side.LEFT).toProgress()

    val rightProgress = filterBySide(Side.RIGHT).toProgress()

    val leftStatusText = filterBySide(Side.LEFT).toStatusLabels(resourceResolver)

    val rightStatusText =
        filterBySide(Side.RIGHT).toStatusLabels(resourceResolver)

    val leftConnectedFlow = filterBySide(Side.LEFT).toBusyOrFailed()
            .distinctUntilChanged()

    val rightConnectedFlow = filterBySide(Side.RIGHT).toBusyOrFailed()
            .distinctUntilChanged()

    /**
     * UpdateCompleted events are skipped, so a completion keeps the last error flag; any other
     * status maps to true only when it is an Error.
     */
    val leftErrorStatus =
        filterBySide(Side.LEFT).filter { it.firmwareStatus !is FirmwareStatus.UpdateCompleted }
                .map { it.firmwareStatus is FirmwareStatus.Error }
                .distinctUntilChanged()

    val rightErrorStatus =
        filterBySide(Side.RIGHT).filter { it.firmwareStatus !is FirmwareStatus.UpdateCompleted }
                .map { it.firmwareStatus is FirmwareStatus.Error }
                .distinctUntilChanged()

    val leftSide = leftSideFlag

    val rightSide = rightSideFlag

    /**
     * Returns the live set itself, so callers see later additions and removals.
     */
    val selectedDevices: Set<String>
        get() = deviceIdSet

    init {
        // Within one status, onFirmwareUpdateState runs before the status reaches the bus, so
        // tracking and routing happen before the derived UI flows see it.
        firmwareUpdateInteractor.updateStatusFlow
            .onEach(this::onFirmwareUpdateState)
            .onEach(firmwareEventsBus::emit)
            .launchIn(viewModelScope)

        // A second, independent collection keeps deviceIdSet in step: for example, Started adds
        // the ID and Error or UpdateCompleted removes it, per isUpdating.
        firmwareUpdateInteractor.updateStatusFlow.onEach { state ->
            updateSelectedDevice(state.firmwareStatus.deviceId, state.firmwareStatus.isUpdating())
        }.launchIn(viewModelScope)
    }

    // Ordinal of the side to update, -1 while no side is known
    private val sideLevelPairs = MutableStateFlow(-1)

    /**
     * The ordinal is turned back into a Side through Side.values(); since this is a StateFlow,
     * writing the same ordinal twice emits only once.
     */
    val sideLevel: Flow<Pair<Side, Int>> = sideLevelPairs
            .filter { it != -1 }
            .map { sideIndex ->
                val side = Side.values()[sideIndex]
                side to getSideLevel(side)
            }

    /**
     * Assigning this property goes through the delegate, whose callback hands the new state to
     * onConnectionFlowStateChanged.
     */
    private var connectionFlowState: ConnectionFlowState by ConnectionFlowStateProperty(interactor.dorneviaSdk) { _, newState ->
        onConnectionFlowStateChanged(newState)
    }

    /**
     * Returns the productionModel of the device found for the side; for BOTH it uses the right
     * device.
     */
    private fun getSideLevel(side: Side): Int = when (side) {
        Side.LEFT, Side.RIGHT -> interactor.devices.findBySide(side)
        Side.BOTH -> interactor.devices.findBySide(Side.RIGHT)
    }.productionModel

    /**
     * Reacts to a status from the interactor stream only; synthetic statuses emitted on the bus
     * never pass through here.
     */
    @VisibleForTesting
    fun onFirmwareUpdateState(firmwareUpdateState: SideFirmwareStatus) {
        val stateDescription =
            "onFirmwareUpdateStateChanged(${firmwareUpdateState.firmwareStatus.deviceId}) | state = $firmwareUpdateState"
        when (val state = firmwareUpdateState.firmwareStatus) {
            // Tagging about firmware started
            is FirmwareStatus.Started -> {
                // Versions are tracked only when the device service finds a model for the ID.
                interactor.deviceService.findModel(state.deviceId)?.let {
                    trackerManager.logFirmwareUpdateVersions(it)
                }
            }
            is FirmwareStatus.StageCompleted -> retryPoliciesBySide[firmwareUpdateState.side]?.reset()
            is FirmwareStatus.UpdateCompleted -> {
                // Routing runs for failed completions too. Only the completion tagging depends on
                // success.
                routeByConnectionState()
                // tag the completed update
                if (state.isSuccessfull) {
                    trackerManager.logFirmwareUpdateComplete(firmwareUpdateState.side)
                }
            }
            is FirmwareStatus.Error -> {
                val firmwareError = state.error

                // Check if It should to retry or show "Something Went Wrong" screen
                if (retryPoliciesBySide[firmwareUpdateState.side]?.shouldRetry(firmwareError) == false) {
                    provide().navigateToSomethingWentWrong(state)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only LEFT and RIGHT start anything; BOTH returns at once, and a missing device for the
     * chosen side is skipped without error.
     */
    fun launchApplySide(side: Side) = viewModelScope.launch(coroutineProvider.ioContext) {
        val leftDevice = interactor.leftDevice
        val rightDevice = interactor.rightDevice

        val toUpdate: HaDevice? = when (side) {
            Side.LEFT -> leftDevice
            Side.RIGHT -> rightDevice
            else -> return@launch
        }

        if (toUpdate != null) {
            firmwareUpdateInteractor.startUpdate(toUpdate)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    fun onScreenShown() {
    }

    /**
     * Runs on every resume once this observer is registered with a lifecycle, refreshing the
     * screen state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        brandConfiguredFirmwareUpdateState.refresh()
    }

    /**
     * Tracks the side pending an update and syncs the devices of the other sides.
     */
    fun launchUpdateCheck() = viewModelScope.launch(coroutineProvider.ioContext) {
        // Example: for LEFT, the left flag turns on, sideLevel emits LEFT with its level, the
        // low-battery event is logged, and stale devices other than the left one are synced; for
        // BOTH, nothing is synced.
        val pendingSide = firmwareUpdateInteractor.getSideToUpdate()
        // A side held at the gate shows its warning: its label is shown as for a side that has had
        // an update event (without one the binding hides it).
        if (pendingSide == Side.LEFT || pendingSide == Side.BOTH) leftSideFlag.postIfChanged(true)
        if (pendingSide == Side.RIGHT || pendingSide == Side.BOTH) rightSideFlag.postIfChanged(true)

        when (pendingSide) {
            Side.BOTH -> {
                sideLevelPairs.value = pendingSide.ordinal
                trackerManager.logFirmwareUpdateLowBattery(pendingSide)
                return@launch
            }
            null -> {
            }
            else -> {
                sideLevelPairs.value = pendingSide.ordinal
                trackerManager.logFirmwareUpdateLowBattery(pendingSide)
            }
        }

        // With no pending side, every stale device is kept; otherwise the pending side's devices
        // are left for the gate.
        val filteredList = firmwareUpdateInteractor.getStaleDevices().filter { device ->
            pendingSide?.let { it != device.side } ?: true
        }

        syncDevicesSuspend(filteredList)
    }

    private suspend fun syncDevicesSuspend(devices: List<HaDevice>) {
        // Example: stale IDs {a, b} with selected {b} gives {a}, so only a is cancelled and b's
        // running update is left alone.
        val stoppedUpdates = devices.map { d -> d.deviceId }
                .subtract(selectedDevices)
        stoppedUpdates.forEach { id ->
            firmwareUpdateInteractor.cancelDeviceUpdate(id)
        }
        // Each device needing an update gets a synthetic successful completion on the bus, which
        // turns its side flag on without routing or tagging.
        firmwareUpdateInteractor.getDevicesNeedingUpdate().forEach {
            emitConnectedStatus(it.deviceId)
        }
    }

    private suspend fun emitConnectedStatus(deviceId: String) {
        // The side stored in the event is whatever getModelById returns for the ID.
        val side = interactor.deviceService.getModelById(deviceId)
        val status = FirmwareStatus.UpdateCompleted(deviceId, true)
        firmwareEventsBus.emit(SideFirmwareStatus(side, status))
    }

    private suspend fun emitDeviceStatus(deviceId: String) {
        val side = interactor.deviceService.getModelById(deviceId)
        val status = FirmwareStatus.Disconnected(deviceId)
        firmwareEventsBus.emit(SideFirmwareStatus(side, status))
    }

    /**
     * The event name is passed to tracking when the store dialog opens.
     */
    fun routeToUpdateAppStore() {
        sendFirmwareEvent("firmware_is_too_new")
    }

    fun routeToWrongAppStore() {
        sendFirmwareEvent("unsupported_ha_model")
    }

    override fun provide(): FirmwareUpdaterRouter {
        return router
    }

    /**
     * FIRMWARE_UPDATE only navigates when updates are pending; both store cases open the same
     * store screen and differ only in the state they set, written with value on the calling
     * thread.
     */
    fun onStartDestination(destination: FirmwareUpdateStartDestination) {
        when (destination) {
            FirmwareUpdateStartDestination.FIRMWARE_UPDATE -> {
                if (firmwareUpdateInteractor.hasUpdatesPending()) {
                    router.navigateToFirmwareUpdaterInProgressScreen()
                }
            }
            FirmwareUpdateStartDestination.WRONG_APP -> {
                router.navigateToFirmwareUpdateGooglePlay()
                brandConfiguredFirmwareUpdateState.value = FirmwareUpdateState.WRONG_APP
            }
            FirmwareUpdateStartDestination.APP_UPDATE_NEEDED -> {
                router.navigateToFirmwareUpdateGooglePlay()
                brandConfiguredFirmwareUpdateState.value = FirmwareUpdateState.GO_TO_PLAYSTORE
            }
            else -> {
            }
        }
    }

    /**
     * postValue lets this run from any thread; observers see CONNECTING_HA on a later main-thread
     * pass.
     */
    fun checkUpdateOrConnect() {

        if (firmwareUpdateInteractor.hasAnyDeviceNeedingUpdate()) {
            router.navigateToFirmwareUpdaterInProgressScreen()
        } else {
            brandConfiguredFirmwareUpdateState.postValue(FirmwareUpdateState.CONNECTING_HA)
        }
    }

    fun trackFirmwareError(errorCode: String, firmwareUpdateMode: String?, updateStage: String?) {
        val properties = mutableMapOf<String, String>()

        firmwareUpdateMode?.let {
            // Example: "ota" becomes "over the air"; a null mode or stage leaves its key out of
            // the properties.
            val mappedValue = when (it) {
                "shared" -> "shared firmware"
                "ota" -> "over the air"
                "mmfw" -> "mission mode"
                "otau" -> "over the air updater"
                else -> "unknown firmware mode"
            }

            properties["current_fw_mode"] = mappedValue
        }

        updateStage?.let {
            properties["current_update_stage"] = it
        }

        // The error code travels as the Throwable message along with the mapped properties.
        trackerManager.logErrorWithProperties(
                Throwable(errorCode),
                properties
        )
    }

    fun onNewIntent(intent: Intent) {

        // Both mappers are applied to every intent, so one intent can both trigger device handling
        // and change the connection flow state.
        if(connectionStateMapper.apply(intent) != null){
            viewModelScope.launch {
                handleDeviceIntent(intent)
            }
        }

        val newConnectionFlowState = connectionFlowStateMapper.apply(intent)
        if(newConnectionFlowState != null) {
            connectionFlowState = newConnectionFlowState
        }
    }

    @VisibleForTesting
    fun onConnectionFlowStateChanged(connectionFlowState: ConnectionFlowState) {
        provide()
        when (connectionFlowState) {
            ConnectionFlowState.WRONG_APP ->
                firmwareState.postIfChanged(FirmwareUpdateState.WRONG_APP)
            ConnectionFlowState.APP_UPDATE_NEEDED ->
                firmwareState.postIfChanged(FirmwareUpdateState.GO_TO_PLAYSTORE)
            // With no connected devices and no pending updates the user returns to the connection
            // screen; otherwise the updater stays in place.
            ConnectionFlowState.NOT_CONNECTED -> {
                if (interactor.connectedDevices.isEmpty() && !firmwareUpdateInteractor.hasUpdatesPending()) {
                    provide().startConnectionScreen()
                }
            }
            else -> {
            }
        }
    }

    private suspend fun handleDeviceIntent(intent: Intent) {
        val currentDestination = provide().currentDestination
        // Device intents are ignored unless the router is on the firmware update destination.
        if(currentDestination != RouterDestination.FIRMWARE_UPDATE) return

        // An intent without extras or without a device ID ends handling silently.
        val deviceid = intent.extras?.getString(EXTRA_DEVICE_ID, null) ?: return
        val deviceNeedsUpdate = firmwareUpdateInteractor.isDeviceNeedingUpdate(deviceid)
        val updatable = firmwareUpdateInteractor.isDeviceUpdatable(deviceid)

        if (updatable) {
            handleDeviceUpdate(deviceid, deviceNeedsUpdate)
            return
        }
        when {
            // A device that cannot be updated here has its update cancelled when it is OTA, or
            // goes through launchUpdateCheck when it still needs the update.
            firmwareUpdateInteractor.isOtaDevice(deviceid) ->
                firmwareUpdateInteractor.cancelDeviceUpdate(deviceid)

            // A side needing the update starts through the battery gate, as on resume: the aids
            // send connection intents on every read, so a direct start passed a low battery by.
            deviceNeedsUpdate && !updatable ->
                launchUpdateCheck()
        }
    }

    private suspend fun handleDeviceUpdate(
        deviceId: String,
        deviceNeedsUpdate: Boolean
    ) {
        // A running update keeps its real statuses; no synthetic event is emitted over it.
        if (firmwareUpdateInteractor.isUpdateRunning(deviceId)) return
        when {
            // A device needing an update shows as connected through a successful completion, any
            // other one as disconnected.
            deviceNeedsUpdate ->
                emitConnectedStatus(deviceId)

            else ->
                emitDeviceStatus(deviceId)
        }
    }

    private fun updateSelectedDevice(deviceId: String, isUpdating: Boolean) {
        if (isUpdating) {
            deviceIdSet.add(deviceId)
        } else {
            deviceIdSet.remove(deviceId)
        }
    }

    /**
     * Only LEFT and RIGHT have flags; a BOTH event returns before anything is posted.
     */
    private fun updateSideFlags(event: SideFirmwareStatus) {
        when (event.side) {
            Side.LEFT -> leftSideFlag
            Side.RIGHT -> rightSideFlag
            else -> return
        }.postIfChanged(true)
    }

    private fun sendFirmwareEvent(eventName: String) {
        val device = DeviceLookup.findDeviceNeedingFirmwareUpdate(
                interactor.devices,
                brandConfigurations,
                updateTypeResolver
        )

        // When no device needs a firmware update, neither the store navigation nor the tracking
        // happens.
        device?.let {
            val storeLink = DeviceLookup.buildAppStoreUrl(it, resourceResolver.storeCountry(), resourceResolver.storeLanguage())
            router.navigateToAppStore(storeLink)
            trackerManager.logDialogGoToStore(it, eventName)
        }
    }

    /**
     * Called for every UpdateCompleted, successful or not; pending updates on any device keep the
     * user on the updater.
     */
    private fun routeByConnectionState() {
        val router = provide()
        if (firmwareUpdateInteractor.hasUpdatesPending()) return

        val isConnected = interactor.connectionState != BinauralConnection.DISCONNECTED
        when {
            !isConnected -> router.startConnectionScreen()
            // With onboarding done, consent is reset before the home flow opens with the stored
            // dark mode setting.
            appSharedPreferences.isOnboardingShown -> {
                consentInteractor.reset()
                router.navigateToProperHomeNavigationFlow(sessionPreferences.darkModeEnabled)
            }
            else -> {
                // Otherwise the state returns to NONE before the location screen opens.
                firmwareState.postIfChanged(FirmwareUpdateState.NONE)
                router.navigateToLocationScreen()
            }
        }
    }

    /**
     * Each call builds a new cold flow over the bus, so each derived property collects it
     * separately.
     */
    private fun filterBySide(side: Side): Flow<SideFirmwareStatus> {
        return firmwareEventsFlow.filter { it.side == side }
    }

    companion object {
        /**
         * Key of the device ID extra read from device intents.
         */
        private const val EXTRA_DEVICE_ID = "deviceId"
    }
}

/**
 * True while an update of the device runs: started and not yet completed, failed, timed out or
 * disconnected.
 */
private fun FirmwareStatus.isUpdating(): Boolean = when (this) {
    is FirmwareStatus.Started, is FirmwareStatus.RequestReboot, is FirmwareStatus.RebootCompleted,
    is FirmwareStatus.StageStarted, is FirmwareStatus.StageCompleted, is FirmwareStatus.Progress -> true
    else -> false
}
