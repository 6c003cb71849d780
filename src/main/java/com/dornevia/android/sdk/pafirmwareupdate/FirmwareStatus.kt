/*
 * Models firmware update events for a device as a sealed hierarchy keyed by device id, covering
 * start, reboot, stage, progress, disconnect, failure and completion, with Error as the open,
 * parcelable failure type.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

sealed class FirmwareStatus(open val deviceId: String) {
    object Idle : FirmwareStatus("")
    data class Started(override val deviceId: String) : FirmwareStatus(deviceId)
    data class RequestReboot(override val deviceId: String, val mode: FirmwareType) :
        FirmwareStatus(deviceId)

    data class RebootCompleted(override val deviceId: String, val mode: FirmwareType) :
        FirmwareStatus(deviceId)

    data class StageStarted(override val deviceId: String) :
        FirmwareStatus(deviceId)

    data class StageCompleted(override val deviceId: String) : FirmwareStatus(deviceId)

    data class Progress(
        override val deviceId: String,
        val progress: Int,
        val debugInfo: DebugInfo
    ) :
        FirmwareStatus(deviceId)

    data class Disconnected(override val deviceId: String) : FirmwareStatus(deviceId)
    /**
     * Timeout is an Error with TIMEOUT fixed, so code that matches on Error also receives it.
     */
    data class Timeout(override val deviceId: String) :
        FirmwareStatus.Error(deviceId, FirmwareError.TIMEOUT)



    /**
     * Open so that subtypes such as Timeout can extend it; the firmware type and stage names are
     * optional and default to null.
     */
    @Keep
@Parcelize
open class Error(
        override val deviceId: String,
        val error: FirmwareError,
        val firmwareType: String? = null,
        val firmwareStage: String? = null
) :
        FirmwareStatus(deviceId), Parcelable

    /**
     * Not a subclass of Error, so a check for Error does not match it.
     */
    data class InvalidFirmwareType(override val deviceId: String) : FirmwareStatus(deviceId)

    /**
     * An event object indicating that the update process is completed.
     *
     * @param isSuccessfull True if completed successfully, false if process encountered an error.
     */
    data class UpdateCompleted(override val deviceId: String, val isSuccessfull: Boolean) : FirmwareStatus(deviceId)
}
