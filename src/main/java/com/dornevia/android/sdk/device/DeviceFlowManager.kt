/*
 * Handles hearing-aid lifecycle and data callbacks and turns them into writes on the shared
 * dataModel and notifications. Every connection state is written to dataModel first and then
 * published through notificationCenter.connectWithRetry together with the binaural summary. Along
 * the way, connectionTimeout is told of progress, failure or completion. Program reads are
 * collected per device in pendingPrograms until a program repeats the first key; the collected
 * list, minus personal programs, is then sorted, stored and persisted through serviceStorage.
 * Model checks combine the brand price-point lookup with modeDetectionManager compatibility.
 */
package com.dornevia.android.sdk.device

import androidx.annotation.VisibleForTesting
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.ble.providers.ProgramStack
import com.dornevia.android.sdk.ble.providers.StackSelector
import com.dornevia.android.sdk.ble.session.SessionController
import com.dornevia.android.sdk.program.store.ProgramStore
import com.dornevia.android.sdk.core.callback.StateCallback
import com.dornevia.android.sdk.devicesettings.DeviceUtils
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.devicesettings.UpdateStatus
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.HaBrand
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint
import com.dornevia.android.sdk.hearigaids.data.models.UserId
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver
import com.dornevia.android.sdk.program.repository.DeviceRepository
import com.dornevia.android.sdk.program.repository.ResultCallback
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Apart from the two program maps, all device state lives in dataModel, which every callback reads
 * or writes. demoSpecification is a plain constructor parameter and is not kept as a property.
 */
internal open class DeviceFlowManager(
        private val deviceInitializer: NameListener,
        private val modeDetectionManager: ModeResolver,
        private val connectorAdapter: ConnectionListener,
        private val connectionTimeout: StateCallback,
        private val programActions: HearingAidController,
        private val dataModel: DataModel,
        private val otaModeDetector: ModeRegistry,
        private val haBrandConfigurations: ArrayList<HaBrandConfiguration>,
        private val personalProgramStorage: ProgramStore,
        private val programDataProvider: HaDeviceManager,
        private val serviceStorage: DeviceRepository,
        private val notificationCenter: SessionController,
        private val coroutineProvider: CoroutineScopeOwner,
        demoSpecification: Toggle,
        private val programStackMapper: StackSelector,
        private val maintenanceDataRead: ByteDataListener,
        private val updateTypeResolver: FirmwareUpdateChecker,
        private val programListSynchronizer: ResultCallback
) : DeviceListener, ByteDataListener {

    /**
     * Per device id, this holds the programs received in the current read pass, in arrival order.
     * The first entry is the key whose reappearance ends the pass. Entries are removed when the
     * list is applied or the device is removed.
     */
    private val pendingPrograms = mutableMapOf<String, MutableList<HaDeviceProgram>>()
    /**
     * Per device id, this holds the personal programs seen during a read pass. The list is dropped
     * by syncDeviceState when the pass completes, or by clearPendingState.
     */
    private val queuedPrograms = mutableMapOf<String, MutableList<HaDeviceProgram>>()
    /**
     * The scope is captured once at construction and is used only for the delayed check in
     * startDeviceInitialization.
     */
    private val coroutineScope = coroutineProvider.scope

    /**
     * setConnectionState already reports progress for this id, so connectionTimeout sees
     * onProgress and then onFailure for the same id.
     */
    override fun onDeviceFound(deviceId: String) {
        "onDeviceFound() | deviceId = $deviceId"

        setConnectionState(deviceId, ConnectionStatus.ATTEMPTING_TO_CONNECT)

        connectionTimeout.onFailure(deviceId)
    }

    /**
     * No specific aid is involved, so both the stored state and the notification carry a null
     * device id.
     */
    override fun onSearchingForHearingAids() {
        dataModel.setConnectionState(null, ConnectionStatus.SEARCHING_FOR_HEARING_AIDS)

        notifyConnectionFlowChange(null)
    }

    /**
     * Nothing happens while an active device exists. Otherwise the device is marked paired and
     * connected, and after retryDelayMillis (one second) the binaural state is checked on the
     * default context.
     */
    override fun startDeviceInitialization(deviceId: String) {
        if (dataModel.hasActiveDevice()) {
            return
        }

        if (!dataModel.hasActiveDevice()) {
            dataModel.setPaired(deviceId, true)

            connectorAdapter.connect(deviceId)

            // Re-check the connection after a short delay
            coroutineScope.launch(coroutineProvider.defaultContext) {
                delay(retryDelayMillis)
                notifyIfDeviceConnected(deviceId)
            }
        }
    }

    override fun onDeviceConnected(deviceId: String) {
        "onDeviceConnected() | deviceId = $deviceId"

        setConnectionState(deviceId, ConnectionStatus.CONNECTING)
    }

    /**
     * The stored config for this id is handed to deviceInitializer before progress is reported to
     * connectionTimeout.
     */
    override fun onCharacteristicsRead(deviceId: String) {
        val haDeviceData = dataModel.getConfig(deviceId)

        deviceInitializer.onDataChanged(deviceId, haDeviceData)

        "onCharacteristcsReadCompleted() | deviceId: $deviceId INITIALIZED!"

        connectionTimeout.onProgress(deviceId)
    }

    /**
     * Raw bytes are forwarded unchanged; this class does not inspect them.
     */
    override fun onData(deviceId: String, value: List<Byte>) {
        maintenanceDataRead.onData(deviceId, value)
    }

    /**
     * Acceptance depends only on modeDetectionManager compatibility. An accepted device is marked
     * connected, and scheduleTimeout is called without an id, so it relies on the interface's
     * default argument.
     */
    override fun isDeviceAccepted(deviceId: String): Boolean {
        // isKnown only decides whether resolveConnectionResult also schedules the timeout.
        val isModelChecked = otaModeDetector.isKnown(deviceId)
        val validationResult = resolveConnectionResult(deviceId, isModelChecked)

        if (validationResult) {
            dataModel.setConnected(deviceId, true)

            scheduleTimeout()
        }

        return validationResult
    }

    /**
     * Connected false, synced true and INITIALIZATION_FAILED are all set before publishing,
     * because notifyConnectionFlowChange reads the state back from dataModel.
     */
    override fun onInitializationFailed(deviceId: String) {
        "onInitializationFailed () | deviceId: $deviceId"

        dataModel.setConnected(deviceId, false)

        dataModel.setSynced(deviceId, true)

        dataModel.setConnectionState(deviceId, ConnectionStatus.INITIALIZATION_FAILED)

        notifyConnectionFlowChange(deviceId)
    }

    override fun onDeviceNotConnected(deviceId: String) {
        setConnectionState(deviceId, ConnectionStatus.NOT_CONNECTED)
    }

    /**
     * A failed read takes exactly the same path as a disconnect.
     */
    override fun onNotSuccessfulRead(deviceId: String) {
        "onNotSuccessfulRead() | deviceId = $deviceId"

        onDisconnected(deviceId)
    }

    /**
     * This finds the first brand configuration whose price-point keys match modelNumber ignoring
     * case, so "ab12" matches key "AB12". If none matches, or HaPricePoint.from returns null, the
     * device gets a brand without a price point and WRONG_APP. The compatibility result of
     * resolveConnectionResult is discarded here.
     */
    override fun resolveModelPricing(deviceId: String, modelNumber: String): Boolean {
        val brandConfig = haBrandConfigurations.firstOrNull { configuration ->
            configuration.pricePointMapping.keys.any { it.equals(modelNumber, ignoreCase = true) }
        } ?: return handleInvalidHaModel(deviceId, modelNumber)

        val pricePoint = HaPricePoint.from(modelNumber, brandConfig.pricePointMapping)
        ?: return handleInvalidHaModel(deviceId, modelNumber)

        // The brand is stored before the mode check, so dataModel holds it even when this returns
        // false.
        val modelNumberBrand = HaBrand(modelNumber, pricePoint)

        dataModel.setBrand(deviceId, modelNumberBrand)

        val isModelChecked = otaModeDetector.isKnown(deviceId)
        resolveConnectionResult(deviceId, isModelChecked)

        // The result is true only when the price point resolved and otaModeDetector does not know
        // the device.
        return !isModelChecked
    }

    /**
     * The device is marked disconnected and deviceInitializer is told. With no devices left the
     * state becomes NO_HEARING_AIDS; otherwise one of HA_UPDATE_NEEDED, CONNECTED_AND_INITIALIZED
     * or NOT_CONNECTED is chosen.
     */
    override fun onDisconnected(deviceId: String) {
        "onDisconnected() | deviceId = $deviceId"

        dataModel.setConnected(deviceId, false)

        deviceInitializer.onDeviceRemoved(deviceId)

        otaModeDetector.isSupported(deviceId)

        if (dataModel.allDevices.isEmpty()) {
            dataModel.setConnectionState(deviceId, ConnectionStatus.NO_HEARING_AIDS)

            notifyConnectionFlowChange(deviceId)

            return
        }

        val connectionStatus: ConnectionStatus

        // The primary device, the active device and this device's copy must all be non-null;
        // otherwise the state is NOT_CONNECTED.
        if (dataModel.primaryDevice != null && dataModel.activeDevice != null && dataModel.getDeviceCopy(deviceId) != null) {
            val side = dataModel.getDeviceCopy(deviceId).side

            // Only the opposite side is checked. When the disconnecting aid is LEFT,
            // leftNeedUpgrade is false and only the right aid reaches updateTypeResolver.
            val leftNeedUpgrade = side != Side.LEFT && dataModel.findDeviceBySide(Side.LEFT)?.let { updateTypeResolver.apply(it) } == UpdateStatus.FirmwareUpdate

            val rightNeedUpgrade = side != Side.RIGHT && dataModel.findDeviceBySide(Side.RIGHT)?.let { updateTypeResolver.apply(it) } == UpdateStatus.FirmwareUpdate

            val anyNeedUpgrade = leftNeedUpgrade || rightNeedUpgrade
            // For example, if LEFT disconnects, the right aid returns FirmwareUpdate and the
            // summary is RIGHT_OF_TWO, then rightNeedUpdateFromPa is true and the state is
            // HA_UPDATE_NEEDED. With the summary LEFT_OF_TWO, all three flags are false and the
            // state is CONNECTED_AND_INITIALIZED.
            val twoNeedUpdateFromPa = anyNeedUpgrade && dataModel.summary == BinauralConnection.TWO_OF_TWO
            val rightNeedUpdateFromPa = rightNeedUpgrade && dataModel.summary == BinauralConnection.RIGHT_OF_TWO
            val leftNeedUpdateFromPa = leftNeedUpgrade && dataModel.summary == BinauralConnection.LEFT_OF_TWO

            connectionStatus = if (rightNeedUpdateFromPa || twoNeedUpdateFromPa || leftNeedUpdateFromPa) {
                ConnectionStatus.HA_UPDATE_NEEDED
            } else {
                ConnectionStatus.CONNECTED_AND_INITIALIZED
            }
        } else {
            connectionStatus = ConnectionStatus.NOT_CONNECTED
        }

        dataModel.setConnectionState(deviceId, connectionStatus)

        // Both success states publish with allowRetry true. The connected state reports progress
        // for this id, while the update state calls scheduleTimeout with its default argument. Any
        // other state publishes without retry.
        when(connectionStatus){
            ConnectionStatus.CONNECTED_AND_INITIALIZED -> {
                notifyConnectionFlowChange(deviceId, true)

                connectionTimeout.onProgress(deviceId)
            }
            ConnectionStatus.HA_UPDATE_NEEDED -> {
                notifyConnectionFlowChange(deviceId, true)

                scheduleTimeout()
            }
            else -> {
                notifyConnectionFlowChange(deviceId)
            }
        }
    }

    /**
     * The given device is stored, pending and queued programs for the id are dropped, and failure
     * is reported. onDeviceAttached routes here as well, so attach and remove behave identically.
     */
    override fun onDeviceRemoved(deviceId: String, device: HaDevice) {
        dataModel.setDevice(device)

        clearPendingState(deviceId)

        connectionTimeout.onFailure(deviceId)
    }

    override fun onNoHearingAids() {
        dataModel.setConnectionState(null, ConnectionStatus.NO_HEARING_AIDS)

        notifyConnectionFlowChange(null)
    }

    /**
     * This method is open so tests can observe or override the clearing of both maps.
     */
    @VisibleForTesting
    open fun clearPendingState(deviceId: String) {
        queuedPrograms.remove(deviceId)

        pendingPrograms.remove(deviceId)
    }

    /**
     * Programs arrive one at a time per device. A program whose key equals the first pending key
     * means the device has cycled through its list. For example, keys A, B, P (personal), A give
     * an applied list of [A, B], and the callback receives true; the repeated A is not appended.
     * Every other program is appended, and the callback receives false.
     */
    override fun onProgramRead(deviceId: String, program: HaDeviceProgram, onProgramReadCompleted: (isProgramUpdated: Boolean) -> Unit) {
        if (!dataModel.hasDevice(deviceId)) {
            "onProgramRead() | $deviceId, no device found"

            return
        }

        val pendingList = pendingPrograms[deviceId].orEmpty()

        val isFirstReceivedProgram = pendingList.isEmpty()

        "onProgramRead() | $deviceId, $program"

        // A TS3 program stores its tvStreamId on every read, including the repeat that completes
        // the pass.
        if (program.isTs3Program) {
            dataModel.setBytes(deviceId, program.programKey, program.tvStreamId)
        }

        if (!isFirstReceivedProgram) {
            val pendingForMainProgram = pendingPrograms[deviceId]

            if (pendingForMainProgram != null && pendingForMainProgram.first().programKey == program.programKey) {
                // This copies into a new ArrayList, which sortAndApplyPrograms then sorts in
                // place.
                val filteredHaDevicePrograms = pendingForMainProgram.filterNotTo(ArrayList()) { it.hasPersonalProgramKey() }

                sortAndApplyPrograms(deviceId, filteredHaDevicePrograms)

                onProgramReadCompleted(true)

                return
            }
        }

        // Personal programs are queued and kept in the pending list; they are filtered out only
        // when the pass completes.
        if (program.hasPersonalProgramKey()) {
            val side = dataModel.getSide(deviceId)

            saveProgramForSide(deviceId, side, program)
        }

        addPendingProgram(deviceId, program)

        onProgramReadCompleted(false)
    }

    /**
     * getOrPut creates the list on a device's first program. Duplicate keys are not filtered here.
     */
    open fun addPendingProgram(deviceId: String, program: HaDeviceProgram) {
        val pendingPrograms = pendingPrograms.getOrPut(deviceId) { mutableListOf<HaDeviceProgram>() }

        pendingPrograms.add(program)

    }

    @VisibleForTesting
    open fun addQueuedProgram(deviceId: String, newProgram: HaDeviceProgram) {
        val queuedPrograms = queuedPrograms.getOrPut(deviceId) { mutableListOf() }

        queuedPrograms.add(newProgram)
    }

    override fun setSoftwareRevision(deviceId: String, softwareRev: DeviceSoftwareRev) {
        dataModel.setMmfwVersion(deviceId, softwareRev)
    }

    /**
     * Changes for devices that DeviceUtils.isReady rejects are ignored; the rest go to
     * programActions.
     */
    override fun onDeviceDataChanged(deviceId: String, data: HaDeviceData) {
        val deviceCopy = dataModel.getDeviceCopy(deviceId)
        if (!DeviceUtils.isReady(deviceCopy)) {
            return
        }
        "onDeviceDataChanged() | ${DeviceUtils.describeDevice(deviceCopy)} | $data"

        programActions.setDeviceConfig(deviceId, data)
    }

    /**
     * The config is stored before the device is marked connected.
     */
    override fun storeDeviceData(deviceId: String, data: HaDeviceData) {
        dataModel.setConfig(deviceId, data)
        dataModel.setConnected(deviceId, true)
    }

    /**
     * Learning data is updated per device side, and only for ready devices.
     */
    override fun onProgramUpdated(deviceId: String, program: HaDeviceProgram) {
        val device = dataModel.getDeviceCopy(deviceId)
        if (!DeviceUtils.isReady(device)) {
            return
        }
        "onProgramUpdated() | " + DeviceUtils.describeDevice(device) + ", " + program

        personalProgramStorage.updateWupsLearning(device.side, program)
    }

    override fun onDeviceConfigRead(deviceId: String, config: HaDeviceConfig) {
        "onDeviceConfigRead() | $deviceId"

        dataModel.setProfile(deviceId, config)
    }

    override fun onDeviceAttached(deviceId: String, device: HaDevice) {
        onDeviceRemoved(deviceId, device)
    }

    /**
     * This switches the active program key. It returns early if the device is inactive or the key
     * is unchanged. The new key is always stored, but the active program and the config copy
     * change only for a non-focus key whose program is found. silent suppresses the notification.
     */
    override fun updateDeviceData(deviceId: String, data: HaDeviceData, silent: Boolean) {
        val deviceCopy = dataModel.getDeviceCopy(deviceId)
        if (!deviceCopy.isActive) {
            return
        }

        // The previous key is read from the device settings before setProgramKey overwrites it.
        val programStackData = HaDeviceData(deviceCopy.settings)
        if (data.programKey == programStackData.programKey) {
            return
        }

        val currentHaDeviceProgram = programDataProvider.getProgram(deviceCopy, programStackData.programKey)

        val newHaDeviceProgram = programDataProvider.getProgram(deviceCopy, data.programKey)

        // When the new program is not found, EmptyStack is used, and programStackMapper is not
        // called.
        val programStack = newHaDeviceProgram?.let { programStackMapper.apply(currentHaDeviceProgram, it) } ?: ProgramStack.EmptyStack

        dataModel.setProgramKey(deviceId, data.programKey)

        if (!HaDeviceProgram.isFocusProgramKey(data.programKey) && newHaDeviceProgram != null) {
            programDataProvider.setActiveProgram(newHaDeviceProgram)
            dataModel.setConfigCopy(deviceId, data)
        }

        // updatePrograms is the first operand, so it always runs. The flag is true if it reports a
        // change or if the stack has a previous entry.
        val appLessonWasLatest = dataModel.updatePrograms(dataModel.createState().models) || programStack.hasPreviousStack()

        DeviceUtils.describeDevice(deviceCopy)

        if(!silent) {
            // A fresh device copy is taken after the updates, while programStackData still carries
            // the old key.
            notificationCenter.applyPartialSettings(
                    dataModel.getDeviceCopy(deviceId),
                    dataModel.findDevice(deviceCopy),
                    programStackData,
                    dataModel.getConfig(deviceId),
                    appLessonWasLatest,
                    dataModel.programs
            )
        }
    }

    /**
     * The result is the compatibility check alone; isModelChecked only adds a timeout call.
     */
    private fun resolveConnectionResult(deviceId: String, isModelChecked: Boolean): Boolean {
        val deviceCopy = dataModel.getDeviceCopy(deviceId)
        val isModelValid = modeDetectionManager.isCompatible(deviceCopy)

        if (isModelChecked) {
            scheduleTimeout()
        }

        return isModelValid
    }

    /**
     * This always returns false after publishing WRONG_APP for the device.
     */
    private fun handleInvalidHaModel(deviceId: String, modelNumber: String): Boolean {
        dataModel.setBrand(deviceId, HaBrand(modelNumber))

        "onHaModelInvalid() | mDeviceId = $deviceId"

        dataModel.setSynced(deviceId, true)

        dataModel.setConnectionState(deviceId, ConnectionStatus.WRONG_APP)

        notifyConnectionFlowChange(deviceId)

        return false
    }

    override fun setManufacturerName(deviceId: String, manufacturerName: String) {
        dataModel.setManufacturer(deviceId, manufacturerName)
    }

    override fun setHaUserId(deviceId: String, haUserId: UserId) {
        dataModel.setUserId(deviceId, haUserId)
    }

    /**
     * A null or empty id completes the timeout; any other id reports progress for that id.
     */
    override fun scheduleTimeout(deviceId: String?) {
        if (deviceId == null || deviceId.isEmpty()) {
            connectionTimeout.onComplete()
        } else {
            connectionTimeout.onProgress(deviceId)
        }
    }

    /**
     * Learning data is updated only for ppStack 0, but every personal program is queued.
     */
    private fun saveProgramForSide(deviceId: String, side: Side, program: HaDeviceProgram) {
        // A personal program with ppStack 0 has its stored wupsLearning updated, and it is still queued.
        if (program.ppStack == 0) {
            // Personal program key without a mapped ppStack.
            personalProgramStorage.updateWupsLearning(side, program)
        }

        addQueuedProgram(deviceId, program)
    }

    /**
     * The pending list is removed last, after syncing. The completing program was never added, so
     * the next read starts a new pass.
     */
    private fun sortAndApplyPrograms(deviceId: String, list: MutableList<HaDeviceProgram>) {
        list.sortWith(HaDeviceProgram.PROGRAM_KEY_COMPARATOR)

        dataModel.setDevicePrograms(deviceId, list)

        val device = dataModel.getDeviceCopy(deviceId)

        syncDeviceState(device)

        pendingPrograms.remove(deviceId)
    }

    /**
     * Status and settings are persisted by side from the fresh device copy, and the queued
     * programs for the device are dropped.
     */
    private fun syncDeviceState(device: HaDevice) {
        onDeviceReady(device)
        programListSynchronizer.onResult(device)
        serviceStorage.saveStatus(device.side, device.fittingMode)
        serviceStorage.saveSettings(device.side, device.config)

        val queuedPrograms = queuedPrograms[device.deviceId]

        if (!queuedPrograms.isNullOrEmpty()) {
            this.queuedPrograms.remove(device.deviceId)
        }
    }

    /**
     * connectionState is read from dataModel at call time, so callers must set the state first.
     */
    private fun notifyConnectionFlowChange(deviceMac: String?, allowRetry: Boolean = false) {
        "notifyConnectionFlowChange() | state = ${dataModel.connectionState}"

        notificationCenter.connectWithRetry(
                deviceMac,
                dataModel.summary,
                dataModel.connectionState,
                allowRetry
        )
    }

    /**
     * The order is set, then publish, then report progress, so the notification already carries
     * the new state.
     */
    private fun setConnectionState(deviceId: String, connectionStatus: ConnectionStatus) {
        dataModel.setConnectionState(deviceId, connectionStatus)

        notifyConnectionFlowChange(deviceId)

        connectionTimeout.onProgress(deviceId)
    }

    private fun onDeviceReady(haDevice: HaDevice) = Unit

    companion object {
        /**
         * One second converted to milliseconds, that is 1000.
         */
        private val retryDelayMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
    }

    /**
     * If the devices' binaural state is anything but DISCONNECTED one second after connect,
     * connectorAdapter.remove is called for this id.
     */
    private fun notifyIfDeviceConnected(deviceId: String) {
        val devices = dataModel.allDevices

        if (BinauralConnection.calculateFrom(devices) != BinauralConnection.DISCONNECTED) {
            connectorAdapter.remove(deviceId)
        }
    }
}
