/*
 * Writes a firmware binary to the device, then reboots the device into the "ota" firmware unless
 * it already runs it. When handing over to the next stage, it reboots into "otau" and reports that
 * the reboot is done. Progress goes out on the base class's mutableStatusFlow. The firmware id
 * read at start is kept in the shared stageTag, which later error statuses carry.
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

class OtauUpdater(
    private val firmwareVersionChecker: FirmwareVersionCheck,
    private val firmwareWriter: Transfer,
    private val firmwareBinaryLoader: BlockReader,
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
     * Builds the error from the current stageTag plus the fixed label "OTAU", so errors raised
     * after performStageStart name the firmware id it read.
     */
    override fun createErrorStatus(deviceId: String, error: FirmwareError): FirmwareStatus.Error =
        FirmwareStatus.Error(deviceId, error, stageTag, "OTAU")


    override suspend fun performStageStart() {
        // The binary is written before the firmware type is checked, so the write happens even
        // when no reboot follows.
        FirmwareBinaryWriter.loadAndWriteBinary(
            firmwareBinaryLoader,
            34,
            firmwareWriter
        )
        val currentFirmwareId = firmwareVersionChecker.getFirmwareType()
        stageTag = currentFirmwareId

        val message = "Current firmware id @${this::class.simpleName}: $stageTag"
        // Already running the OTA firmware: no reboot needed
        if (stageTag == "ota") {
            return
        }
        // Reached for any id that is not exactly "ota", including a different letter case, so such
        // a device is always asked to reboot.
        mutableStatusFlow.value = FirmwareStatus.RequestReboot(writerName, FirmwareType.OTA)
        rebootDevice("ota")
    }


    override suspend fun transitionToNextStage() {
        mutableStatusFlow.value = FirmwareStatus.RequestReboot(writerName, FirmwareType.OTAU)
        rebootDevice("otau")

        // Sent only after the suspending rebootDevice call returns, so observers see the
        // completion after the request.
        mutableStatusFlow.value = FirmwareStatus.RebootCompleted(writerName, FirmwareType.OTAU)
    }
}
