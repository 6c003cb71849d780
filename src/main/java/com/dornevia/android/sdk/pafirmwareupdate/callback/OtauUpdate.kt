/*
 * Runs the OTAU update stage on top of AbstractUpdateStage. It sends block 26 to the writer, reads
 * the firmware type into stageTag, and reboots into "otau" unless the device already reports it.
 * Moving on requests a reboot into "ota" and reports it completed. Status changes are set on
 * mutableStatusFlow for the writer's device.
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

class OtauUpdate(
    private val firmwareWriter: Transfer,
    private val firmwareBinaryLoader: BlockReader,
    private val firmwareVersionChecker: FirmwareVersionCheck,
    requestReboot: FirmwareUpdateCallback,
    firmwareBleChangeResponseMapper: ResponseStatusMapper,
    firmwareConfiguration: FirmwareConfiguration
) : AbstractUpdateStage(
    firmwareWriter,
    firmwareBleChangeResponseMapper,
    firmwareConfiguration,
    firmwareVersionChecker,
    requestReboot
) {
    /**
     * Errors carry the last firmware type read into stageTag, with the fixed label "OTA".
     */
    override fun createErrorStatus(
        deviceId: String,
        error: FirmwareError
    ) = FirmwareStatus.Error(deviceId, error, stageTag, "OTA")

    override suspend fun performStageStart() {
        FirmwareBinaryWriter.loadAndWriteBinary(firmwareBinaryLoader, 26, firmwareWriter)
        stageTag = firmwareVersionChecker.getFirmwareType()
        val message = "Current firmware id @${this::class.simpleName}: $stageTag"

        // Example: a reading of "ota" emits RequestReboot with OTAU and reboots; a reading of
        // "otau" skips both.
        if (stageTag != "otau") {
            // Not in OTAU mode yet: emit status and reboot into it
            mutableStatusFlow.value =
                FirmwareStatus.RequestReboot(
                    deviceId = writerName,
                    mode = FirmwareType.OTAU
                )
            rebootDevice("otau")
        }
    }

    override suspend fun transitionToNextStage() {
        mutableStatusFlow.value =
            FirmwareStatus.RequestReboot(
                deviceId = writerName,
                mode = FirmwareType.OTA
            )
        rebootDevice("ota")
        // RebootCompleted is set as soon as rebootDevice returns; unlike the MMFW stage, no
        // connection polling happens here.
        mutableStatusFlow.value =
            FirmwareStatus.RebootCompleted(
                deviceId = writerName,
                mode = FirmwareType.OTA
            )
    }
}
