/*
 * Runs the MMFW update stage on top of AbstractUpdateStage. It sends block 25 to the writer, reads
 * the firmware type into stageTag, and reboots into "ota" unless the device already reports that
 * mode. Moving on requests a reboot into "mmfw", then polls the data model until the connection is
 * initialized. Each reboot is preceded by a RequestReboot status on mutableStatusFlow for the
 * writer's device.
 */
package com.dornevia.android.sdk.pafirmwareupdate.callback

import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.pafirmwareupdate.BlockReader
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareError
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareType
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck
import com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer
import kotlinx.coroutines.delay

class MmfwUpdate(
    private val dataModel: DataModel,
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
     * Errors carry the firmware type last read into stageTag, plus the fixed label "MMFW".
     */
    override fun createErrorStatus(
        deviceId: String,
        error: FirmwareError
    ) = FirmwareStatus.Error(deviceId, error, stageTag, "MMFW")

    override suspend fun performStageStart() {
        FirmwareBinaryWriter.loadAndWriteBinary(firmwareBinaryLoader, 25, firmwareWriter)
        stageTag = firmwareVersionChecker.getFirmwareType()
        val message = "Current firmware id @${this::class.simpleName}: $stageTag"
        // Example: a reading of "mmfw" triggers the reboot into "ota"; a reading of "ota" returns
        // with no reboot.
        if (stageTag != "ota") {
            // Not in OTA mode yet: emit status and reboot into it
            mutableStatusFlow.value =
                FirmwareStatus.RequestReboot(
                    deviceId = writerName,
                    mode = FirmwareType.OTA
                )
            rebootDevice("ota")
        }
        else {
            return
        }
    }

    override suspend fun transitionToNextStage() {
        mutableStatusFlow.value =
            FirmwareStatus.RequestReboot(
                deviceId = writerName,
                mode = FirmwareType.MMFW
            )
        rebootDevice("mmfw")
        // Checks every 500 ms with no limit. The loop ends only on CONNECTED_AND_INITIALIZED, or
        // when the coroutine is cancelled during delay.
        while (dataModel.getConnection(writerName) != ConnectionStatus.CONNECTED_AND_INITIALIZED) {
            delay(500)
        }
    }
}
