/*
 * Writes a firmware binary to the device, then reboots the device into the "otau" firmware unless
 * it already runs it. The reboot request is published on the base class's mutableStatusFlow before
 * the reboot starts. The firmware id read during start is stored in the shared stageTag, which
 * error statuses carry.
 */
package com.dornevia.android.sdk.pafirmwareupdate.callback

import com.dornevia.android.sdk.pafirmwareupdate.BlockReader
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareError
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareType
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck
import com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer

class ShfwUpdater(
    private val firmwareWriter: Transfer,
    private val firmwareBinaryLoader: BlockReader,
    private val firmwareVersionChecker: FirmwareVersionCheck,
    requestReboot: FirmwareUpdateCallback,
    firmwareConfiguration: FirmwareConfiguration,
    firmwareBleChangeResponseMapper: ResponseStatusMapper
) : AbstractUpdateStage(
    firmwareWriter,
    firmwareBleChangeResponseMapper,
    firmwareConfiguration,
    firmwareVersionChecker,
    requestReboot
) {
    /**
     * Errors use the current stageTag and the fixed label "SHFW", so after performStageStart they
     * name the firmware id it read.
     */
    override fun createErrorStatus(deviceId: String, error: FirmwareError): FirmwareStatus.Error =
        FirmwareStatus.Error(deviceId, error, stageTag, "SHFW")


    override suspend fun performStageStart() {
        // The write runs before the firmware check, so it happens whether or not a reboot follows.
        FirmwareBinaryWriter.loadAndWriteBinary(
            firmwareBinaryLoader,
            41,
            firmwareWriter
        )
        val currentFirmwareId = firmwareVersionChecker.getFirmwareType()
        stageTag = currentFirmwareId

        val message = "Current firmware id @${this::class.simpleName}: $stageTag"
        // Already running the OTAU firmware: no reboot needed
        if (stageTag == "otau") {
            return
        }
        // Reached for any id other than exactly "otau"; publishing the request before rebootDevice
        // lets observers see it before the reboot begins.
        mutableStatusFlow.value = FirmwareStatus.RequestReboot(writerName, FirmwareType.OTAU)
        rebootDevice("otau")
    }


    override suspend fun transitionToNextStage() {
    }
}
