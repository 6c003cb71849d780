/*
 * Decides which firmware update stages a device needs and builds them in the order they will run.
 * findCandidates asks one version checker for the device's firmware type and whether the Otau and
 * Shfw updates are needed, and buildStageList turns those three answers into an ordered list. Each
 * stage gets its checker and its writer from separate factory calls for that device. The binary
 * loader, configuration, reboot callback and response mapper are passed to every stage. A
 * MmfwUpdate stage ends every list.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.pafirmwareupdate.callback.FirmwareUpdateCallback
import com.dornevia.android.sdk.pafirmwareupdate.callback.MmfwUpdate
import com.dornevia.android.sdk.pafirmwareupdate.callback.OtauUpdate
import com.dornevia.android.sdk.pafirmwareupdate.callback.OtauUpdater
import com.dornevia.android.sdk.pafirmwareupdate.callback.ShfwUpdater
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck
import com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer

/**
 * Holds the collaborators handed to the stages. Only the checker factory and the writer factory
 * are called per device id.
 */
class FirmwareStageFactory(
    coroutineProvider: CoroutineScopeOwner,
    private val firmwareVersionCheckerFactory: FirmwareVersionCheck.FirmwareVersionCheckFactory,
    private val firmwareConfiguration: FirmwareConfiguration,
    private val firmwareBleChangeResponseMapper: ResponseStatusMapper,
    private val firmwareBinaryLoader: BlockReader,
    private val firmwareWriterFactory: Transfer.TransferFactory,
    otaModeDetector: ModeRegistry,
    private val firmwareUpdateReboot: FirmwareUpdateCallback,
    private val dataModel: DataModel,
) : DeviceUpdateChecker.DeviceUpdateCandidateFinder {

    /**
     * Suspends while the checker answers. The three queries run one after another on a checker
     * created just for this call, not on the checkers later given to the stages.
     */
    override suspend fun findCandidates(deviceId: String): List<DeviceUpdateChecker> {
        val checker = firmwareVersionCheckerFactory.createFirmwareVersionCheck(deviceId)
        val type  = checker.getFirmwareType()
        val ota   = checker.isOtaUpdateNeeded()
        val shfw  = checker.isSharedFirmwareUpdateNeeded()
        return buildStageList(deviceId, ota, shfw, type)
    }

    /**
     * The list order is the run order. Examples: ota false gives [MmfwUpdate] whatever shfw is.
     * Type "otau" with shfw true gives [ShfwUpdater, OtauUpdate, MmfwUpdate]. Any other type with
     * shfw false gives [OtauUpdater, OtauUpdate, MmfwUpdate].
     */
    private fun buildStageList(
        deviceId: String,
        ota: Boolean,
        shfw: Boolean,
        type: String
    ): List<DeviceUpdateChecker> = when {
        // When no Otau update is needed, neither the Shfw flag nor the type is looked at, so only
        // the data stage is returned.
        !ota -> listOf(
            createDataStage(deviceId)
        )
        // The type is compared by exact, case-sensitive equality, so only the literal "otau"
        // leaves out the OtauUpdater stage.
        type == "otau" -> mutableListOf<DeviceUpdateChecker>().apply {
            if (shfw) add(createPostStage(deviceId))
            add(createMainStage(deviceId))
            add(createDataStage(deviceId))
        }
        else -> mutableListOf<DeviceUpdateChecker>().apply {
            // Any other type puts the OtauUpdater stage in front, which gives three or four stages
            // depending on shfw.
            add(createPreStage(deviceId))
            if (shfw) add(createPostStage(deviceId))
            add(createMainStage(deviceId))
            add(createDataStage(deviceId))
        }
    }
    /* When an update is needed and the firmware check for this Device returns that its Shfw update is needed, a Shfw stage is added before the Otau stage */
    private fun createPostStage (deviceId: String): ShfwUpdater {
        // Asks the factories again instead of reusing the checker from findCandidates, so this
        // stage does not take that object.
        val checker = firmwareVersionCheckerFactory.createFirmwareVersionCheck(deviceId)
        return ShfwUpdater(
            firmwareBinaryLoader = firmwareBinaryLoader,
            firmwareWriter = firmwareWriterFactory.create(deviceId),
            firmwareVersionChecker = checker,
            firmwareConfiguration = firmwareConfiguration,
            requestReboot = firmwareUpdateReboot,
            firmwareBleChangeResponseMapper = firmwareBleChangeResponseMapper,
        )
    }

    /* When an update is needed and the firmware type of this Device is not "otau", this stage is added first */
    private fun createPreStage (deviceId: String): OtauUpdater {
        // Gets the same shared collaborators as the other stages, plus its own checker and writer
        // from fresh factory calls.
        val checker = firmwareVersionCheckerFactory.createFirmwareVersionCheck(deviceId)
        return OtauUpdater(
            firmwareVersionChecker = checker,
            firmwareWriter = firmwareWriterFactory.create(deviceId),
            firmwareBinaryLoader = firmwareBinaryLoader,
            requestReboot = firmwareUpdateReboot,
            firmwareBleChangeResponseMapper = firmwareBleChangeResponseMapper,
            firmwareConfiguration = firmwareConfiguration
        )
    }

    /* Mmfw/Data Update is always added as the last stage of the Firmware Update */
    private fun createDataStage (deviceId: String): MmfwUpdate {
        // Among the four stage types, only this one also receives the DataModel.
        val checker = firmwareVersionCheckerFactory.createFirmwareVersionCheck(deviceId)
        return MmfwUpdate(
            dataModel = dataModel,
            firmwareWriter = firmwareWriterFactory.create(deviceId),
            firmwareBinaryLoader = firmwareBinaryLoader,
            firmwareVersionChecker = checker,
            requestReboot = firmwareUpdateReboot,
            firmwareConfiguration = firmwareConfiguration,
            firmwareBleChangeResponseMapper = firmwareBleChangeResponseMapper,
        )
    }

    /* Otau update is added right before the Mmfw stage whenever an update is needed */
    private fun createMainStage (deviceId: String): OtauUpdate {
        // Named arguments match each dependency to its parameter, so the order written here does
        // not matter.
        val checker = firmwareVersionCheckerFactory.createFirmwareVersionCheck(deviceId)
        return OtauUpdate(
            firmwareWriter = firmwareWriterFactory.create(deviceId),
            firmwareBinaryLoader = firmwareBinaryLoader,
            firmwareVersionChecker = checker,
            requestReboot = firmwareUpdateReboot,
            firmwareBleChangeResponseMapper = firmwareBleChangeResponseMapper,
            firmwareConfiguration = firmwareConfiguration,
        )
    }
}
