/*
 * When a hearing aid reports its data, onDataChanged first checks for a pending firmware update.
 * It then reconciles program and fine-tuning settings with a ready opposite side, or repairs an
 * unknown program key on a lone device, and settles the connection status that it publishes
 * through the SessionController. All state lives in DataModel: the helpers write into it and then
 * re-read it, so each later step sees what the earlier steps wrote. applyProgram updates the model
 * and publishes the program state before handing the program to the writer. syncDeviceData writes
 * the other side's settings to the incoming side in a coroutine on the IO context.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.mixer.SoundMixerCalculator
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.ble.session.SessionController
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.devicesettings.UpdateStatus
import com.dornevia.android.sdk.devicesettings.DeviceUtils
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager
import com.dornevia.android.sdk.util.isBluetoothAvailable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

internal open class DeviceConnectionController(
    private val dataModel: DataModel,
    private val writer: ModelUpdateListener,
    private val coroutineProvider: CoroutineScopeOwner,
    private val deviceActionService: HearingAidSettings,
    private val programActions: HearingAidController,
    private val connectorAdapter: ConnectionListener,
    private val programDataProvider: HaDeviceManager,
    private val notificationCenter: SessionController,
    private val tvProgramActions: ProgramChangeListener,
    private val updateTypeResolver: FirmwareUpdateChecker,
    multistageFirmwareUpdateManager: FirmwareUpdateManager,
) : NameListener {
    /**
     * The scope is taken once at construction; the settings writes launched by syncDeviceData run
     * in it, so they outlive the onDataChanged call that started them.
     */
    private val scope: CoroutineScope = coroutineProvider.scope
    override fun onDeviceRemoved(deviceId: String) {
        connectorAdapter.disconnect(deviceId)
        // The disconnect also cancels the gatt's autoConnect: ask again, so the side comes back
        // when it is in reach.
        connectorAdapter.connect(deviceId)
    }

    override fun onDataChanged(deviceId: String, deviceData: HaDeviceData) {
        // readData starts as a new HaDeviceData built from the reported data and is replaced with
        // the model's config after each program change, so later key checks see what applyProgram
        // wrote.
        var readData = HaDeviceData(deviceData)
        var device = dataModel.getDeviceCopy(deviceId)
        // programsChanged is set only in the two-sided branch, when programDataProvider reports
        // this side connected and the other not; it later decides whether the program list is
        // pushed.
        var programsChanged = false
        var deviceWasPartiallySynced = false
        // The firmware check runs before any sync: a device needing an update gets
        // HA_UPDATE_NEEDED, the session controller is told, and nothing else happens for this
        // report.
        if ((device != null) && (updateTypeResolver.apply(device) == UpdateStatus.FirmwareUpdate)) {
            dataModel.setConnectionState(deviceId, ConnectionStatus.HA_UPDATE_NEEDED)
            "onDeviceInitialized $deviceId ${dataModel.summary}" +
                "  ${dataModel.connectionState}"
            notificationCenter
                .connect(
                    deviceId,
                    dataModel.summary,
                    dataModel.connectionState
                )
            return
        }

        // A device missing from the model, or one neither ready nor streaming, skips to the final
        // run block, which removes it through connectorAdapter.
        device?.takeIf {
            DeviceUtils.isReady(it) ||
                DeviceUtils.isStreaming(it)
        }?.let { currentDevice ->
            val oppositeDevice = dataModel.findDevice(currentDevice)
            tvProgramActions.onProgramReverted(currentDevice, oppositeDevice, readData)
            dataModel.getCurrentState()
            // With a ready opposite side, that side is the reference: syncPrograms aligns the
            // program keys first, then syncDeviceData copies fine-tuning and mixer levels from it
            // onto this side.
            oppositeDevice?.takeIf { DeviceUtils.isReady(it) }?.also { otherDevice ->
                programsChanged =
                    programDataProvider.isConnected(currentDevice) &&
                    !programDataProvider.isConnected(otherDevice)
                // This side's config is read before syncPrograms can change it, so the settings
                // comparison starts from the values this side held before any program was applied.
                val incomingData = dataModel.getConfig(deviceId)
                deviceWasPartiallySynced = syncPrograms(currentDevice = otherDevice, incomingDevice = currentDevice, incomingData = readData)
                syncDeviceData(
                    otherDevice.deviceId,
                    otherDevice.settings,
                    currentDevice.deviceId,
                    incomingData,
                    deviceWasPartiallySynced
                )
                // Re-read after syncing so the status checks and the later program-key check work
                // on the model's updated copy rather than the stale one.
                readData = dataModel.getConfig(deviceId)
                device = dataModel.getDeviceCopy(deviceId)
            } ?: run {
                // connected to single HA
                // validate key sanity.
                if (currentDevice.programs != null) {
                    val connectedProgram = programDataProvider.getActiveProgram(currentDevice)
                    // The key is repaired when no active program is found or when the active
                    // program's key differs from the reported key; the program list is expected to
                    // be non-empty, since first() is taken.
                    if ((connectedProgram == null) || (connectedProgram.programKey != readData.programKey)) {
                        // key in the DM DOESN'T exist in the HA list.
                        val firstProgram = currentDevice.programs.first()
                        applyProgram(currentDevice.deviceId, firstProgram, null)
                        readData = dataModel.getConfig(currentDevice.deviceId)
                        device = dataModel.getDeviceCopy(deviceId)
                        "onDeviceDataRead() | HA has invalid key (${readData.programKey}), selecting program 0"
                    }
                }
            }
            val connectionFlowState = dataModel.connectionState
            // While the flow is in WRONG_APP or APP_UPDATE_NEEDED, the status is left unchanged
            // and no notification is sent.
            if ((connectionFlowState != ConnectionStatus.WRONG_APP) && (connectionFlowState != ConnectionStatus.APP_UPDATE_NEEDED)) {
                var deviceStatus = ConnectionStatus.CONNECTED

                val leftHA = dataModel.findDeviceBySide(Side.LEFT)
                val rightHA = dataModel.findDeviceBySide(Side.RIGHT)

                val active = leftHA?.isActive() == true || rightHA?.isActive() == true

                // Status choice: not active gives CONNECTED. Active gives
                // CONNECTED_AND_INITIALIZED when the flow is not already HA_UPDATE_NEEDED and the
                // opposite side is not ready. If the flow is HA_UPDATE_NEEDED or the opposite side
                // is ready, the firmware check on both sides decides between HA_UPDATE_NEEDED and
                // CONNECTED_AND_INITIALIZED.
                if (active) {
                    if ((dataModel.connectionState == ConnectionStatus.HA_UPDATE_NEEDED) ||
                        DeviceUtils.isReady(oppositeDevice)
                    ) {
                        val needUpdateSelf =
                            device != null && updateTypeResolver.apply(device) == UpdateStatus.FirmwareUpdate
                        val needUpdateOpposite =
                            oppositeDevice != null && updateTypeResolver.apply(oppositeDevice) == UpdateStatus.FirmwareUpdate
                        // Returning here skips saving the device and all program notifications
                        // while an update is pending.
                        if (needUpdateSelf || needUpdateOpposite) {
                            deviceStatus = ConnectionStatus.HA_UPDATE_NEEDED
                            dataModel.setConnectionState(deviceId, deviceStatus)
                            onNotifyFlowChange(deviceId)
                            return
                        } else {
                            deviceStatus = ConnectionStatus.CONNECTED_AND_INITIALIZED
                            "connectionFlowState = $deviceStatus"
                        }
                    } else {
                        deviceStatus = ConnectionStatus.CONNECTED_AND_INITIALIZED
                    }
                }
                dataModel.setConnectionState(deviceId, deviceStatus).also {
                    onNotifyFlowChange(deviceId)
                }
                // Notifies flow change and saves the HA.
                if (!dataModel.hasOtherActive(deviceId)) {
                    dataModel.setConnectionState(deviceId, deviceStatus).also {
                        onNotifyFlowChange(deviceId)
                    }
                    saveDevice(device, deviceStatus)
                    // Only keys of 128 or more are checked against the device's own program list;
                    // a key it lacks is replaced by the first program, and the model is re-read.
                    device?.takeIf {
                        DeviceUtils.isReady(it) &&
                            (readData.programKey >= 128) &&
                            (programDataProvider.getProgram(it, readData.programKey) == null)
                    }?.also {
                        val firstProgram = it.programs.first()
                        applyProgram(it.deviceId, firstProgram, null)
                        readData = dataModel.getConfig(it.deviceId)
                        device = dataModel.getDeviceCopy(deviceId)
                    }
                    val programs = dataModel.programs
                    if (programsChanged) {
                        notificationCenter.updatePrograms(programs)
                    }
                    // The device is re-read, and partial settings are sent only when both sides
                    // are ready and this side is connected per programDataProvider while the other
                    // is not.
                    if (active) {
                        device = dataModel.getDeviceCopy(deviceId)
                        if (DeviceUtils.isReady(device)) {
                            oppositeDevice?.takeIf { DeviceUtils.isReady(it) }
                                ?.also {
                                    if (programDataProvider.isConnected(device) &&
                                        !programDataProvider.isConnected(it)
                                    ) {
                                        notificationCenter
                                            .applyPartialSettings(
                                                dataModel.getDeviceCopy(deviceId),
                                                it,
                                                null,
                                                dataModel.getDeviceCopy(deviceId).settings,
                                                deviceWasPartiallySynced,
                                                programs
                                            )
                                    }
                                }
                        }
                    }
                }
            }
        } ?: run {
            "onDeviceInitialized() | the device doesn't exist in the DataModel. $deviceId"
            connectorAdapter.remove(deviceId)
        }
    }

    /**
     * Returns true only when the two program keys differ and the reference side's program
     * resolves; equal keys, or an unknown program on the reference side, return false with nothing
     * applied.
     */
    private fun syncPrograms(
        currentDevice: HaDevice,
        incomingDevice: HaDevice,
        incomingData: HaDeviceData,
    ): Boolean {
        val otherToSyncData = currentDevice.settings
        val isOnSync = (incomingData.programKey != otherToSyncData.programKey)

        if (isOnSync) {
            var connectedProgram = programDataProvider.getProgram(currentDevice, otherToSyncData.programKey)
            val selectedProgram = programDataProvider.getProgram(incomingDevice, incomingData.programKey)
            // A TS3 program on the incoming side wins: the reference side switches to it first,
            // and that program becomes the one checked below.
            if (selectedProgram?.isTs3Program == true && (connectedProgram == null || !connectedProgram.isTs3Program)) {
                "Sync programs: program change on current device (${currentDevice.side})" +
                        " to TS3 from incoming device (${incomingDevice.side})"
                applyProgram(currentDevice.deviceId, selectedProgram, null)
                connectedProgram = selectedProgram
            }

            // The reference program's key is looked up on the incoming device to decide which side
            // must change.
            val selectedProgramAtOtherHa = programDataProvider.getProgram(incomingDevice, connectedProgram?.programKey ?: otherToSyncData.programKey)
            if (connectedProgram != null) {
                // If the incoming device lacks that program, the reference side falls back to the
                // incoming device's first program.
                if (selectedProgramAtOtherHa == null) {
                    // Connected program is NOT in incoming device -> program change on current device to Universal!
                    "Sync programs: Connected program is NOT in the incoming device (${incomingDevice.side}) " +
                            "-> program change on current device (${currentDevice.side}) to Universal!"
                    programActions.isChannelEnabled(connectedProgram.programKey)
                    applyProgram(currentDevice.deviceId, incomingDevice.programs.first(), null)
                } else {
                    // For personal keys the incoming device's own program entry with that key is
                    // applied; otherwise the reference side's program object is used. In both
                    // cases the reference side's fine-tuning values go along.
                    val program = if (connectedProgram?.hasPersonalProgramKey() == true) {
                        selectedProgramAtOtherHa
                    } else {
                        connectedProgram
                    }
                    "Sync programs: program change on incoming device (${incomingDevice.side})" +
                            " to currently selected ${program.programKey}!"
                    applyProgram(incomingDevice.deviceId, program, otherToSyncData)
                }
                return true
            }
        }
        return false
    }

    /**
     * Copies the reference side's settings onto the incoming side when the fine-tuning arrays
     * differ. When either side's program unmutes on volume change, differing mixer user levels
     * also trigger the copy. Otherwise nothing is written.
     */
    private fun syncDeviceData(
        otherHaId: String,
        data: HaDeviceData,
        incomingHaId: String,
        incomingData: HaDeviceData,
        handledPartially: Boolean,
    ) {
        val currentDevice = dataModel.getDeviceCopy(otherHaId)
        val incomingDevice = dataModel.getDeviceCopy(incomingHaId)
        val selectedProgramAtOtherHa = programDataProvider.getProgram(currentDevice, data.programKey)
        val selectedProgram = programDataProvider.getProgram(incomingDevice, incomingData.programKey)
        val volumeChangeOn =
            ((selectedProgramAtOtherHa?.isUnmuteOnVolumeChange == true) ||
                (selectedProgram?.isUnmuteOnVolumeChange == true))
        // Both mixers convert device levels to user levels for the comparison; the incoming side's
        // calculator then maps the reference side's user level back to mic and sound-in levels for
        // the incoming device.
        val soundMixer = SoundMixerCalculator(incomingDevice)
        val incomingSettingsInPercentage = soundMixer.toUserLevel()
        val soundMixerAtSyncingHa = SoundMixerCalculator(currentDevice)
        val settingsAtSyncingHaInPercentage = soundMixerAtSyncingHa.toUserLevel()

        val deviceDataDiffers = !data.finetuningValues.contentEquals(incomingData.finetuningValues) ||
            (volumeChangeOn &&
                (incomingSettingsInPercentage != settingsAtSyncingHaInPercentage))
        if (deviceDataDiffers) {
            // data differs from incoming device -> sync by writing current data to the incoming device
            val incomingModelData = dataModel.getConfig(incomingHaId)
            incomingModelData.finetuningValues = data.finetuningValues
            val mixerPoint = soundMixer.computePoint(
                soundMixer.scaleLevel(settingsAtSyncingHaInPercentage)
            )
            incomingModelData.micLevel = mixerPoint.micLevel
            incomingModelData.soundInLevel = mixerPoint.soundInLevel
            // wupsLevel is taken from the incoming device's own volume levels, and only when the
            // program sync ran and the key is not personal.
            if (handledPartially && !HaDeviceProgram.isPersonalProgramKey(data.programKey)) {
                incomingModelData.wupsLevel = incomingDevice.settings.volumeLevels[4]
            }

            // Personal program keys wait DEVICE_SYNC_DELAY milliseconds before the write; all
            // other keys are written at once.
            val delay = if (HaDeviceProgram.isPersonalProgramKey(data.programKey)) {
                DEVICE_SYNC_DELAY
            } else {
                0L
            }
            // The write runs on the IO context, so onDataChanged returns before it happens, and it
            // sends incomingModelData as it stands when the coroutine runs.
            scope.launch(coroutineProvider.ioContext) {
                delay(delay)
                deviceActionService.applyDeviceSettings(incomingDevice, incomingModelData)
            }
        }
    }

    /**
     * The status and link comparisons run on the device copy taken before the key changes. The key
     * and the optional fine-tuning are then set, and the program state is published. Only after
     * that does the writer receive the program.
     */
    private fun applyProgram(deviceId: String, program: HaDeviceProgram, extraConfig: HaDeviceData?) {
        val device: HaDevice = dataModel.getDeviceCopy(deviceId)
        dataModel.status?.isDifferent(device.side, programDataProvider.getState(device))
        dataModel.link?.isDifferent(device.side, device.settingsCode)
        dataModel.setProgramKey(deviceId, program.programKey)
        if (extraConfig != null) {
            dataModel.setFinetuningValues(deviceId, extraConfig.finetuningValues)
        }
        var modifiedProgram = program
        if (program.hasPersonalProgramKey()) {
            // personal programs are applied with their volume reset
            modifiedProgram = program.copyWith(0, volume = IntArray(5) { 0 })
            dataModel.setState(deviceId, modifiedProgram.volume[modifiedProgram.progVcMode])
        }
        val oldData = dataModel.getConfig(deviceId)
        // The config is read after the key change, and the sync flag is always true on this path.
        syncProgramState(device, oldData, true)
        writer.writeProgram(device, modifiedProgram)
    }

    /**
     * Publishes the model's summary and connection state for the device with this id; the call is
     * made when the device is ready or Bluetooth is available.
     */
    private fun onNotifyFlowChange(id: String?) {
        var device: HaDevice? = null
        if (id != null) {
            device = dataModel.getDeviceCopy(id)
        }
        if (DeviceUtils.isReady(device) || isBluetoothAvailable()) {
            notificationCenter
                .connect(
                    device!!.deviceId,
                    dataModel.summary,
                    dataModel.connectionState
                )
        } else {
            "notifyConnectionFlowChange($id) | device is null"
        }
    }

    /**
     * Only CONNECTED_AND_INITIALIZED clears the device through the writer; every other status
     * leaves it untouched.
     */
    private fun saveDevice(haDevice: HaDevice?, status: ConnectionStatus) {
        if (status == ConnectionStatus.CONNECTED_AND_INITIALIZED) {
            writer.clearDevice(
                haDevice!!
            )
        }
    }

    /**
     * Rebuilds the program state from the model, and updatePrograms reports whether the program
     * list changed. Both sides, the passed data, fresh config, that result and the sync flag go to
     * the session controller in one call.
     */
    private fun syncProgramState(
        currentDevice: HaDevice,
        incomingData: HaDeviceData,
        isOnSync: Boolean,
    ) {
        val programState = dataModel.createState()
        val programListWasChanged = dataModel.updatePrograms(programState.models)
        "notifyProgramChange() | isOnSync = $isOnSync; programListChanged = $programListWasChanged"
        val device: HaDevice = dataModel.getDeviceCopy(currentDevice.deviceId)
        val oppositeDevice = dataModel.findDevice(currentDevice)
        val deviceData: HaDeviceData = dataModel.getConfig(currentDevice.deviceId)
        notificationCenter
            .applyPartialSettingsWithFlag(
                device,
                oppositeDevice,
                incomingData,
                deviceData,
                programListWasChanged,
                dataModel.programs,
                isOnSync
            )
    }

    companion object {
        /**
         * Delay in milliseconds before synced settings are written for personal programs.
         */
        private const val DEVICE_SYNC_DELAY = 600L
    }
}
