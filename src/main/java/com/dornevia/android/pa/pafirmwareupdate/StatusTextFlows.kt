/*
 * Turns a flow of per-side firmware statuses into readable status lines. Each status is mapped by
 * statusTextOf, and results that are null are skipped, so there can be fewer lines than statuses.
 * Each line names the side, a status text and an overall percentage.
 */
package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Flow<SideFirmwareStatus>.toStatusText(): Flow<String> = statusTextFlow(this)

private fun statusTextFlow(sideFirmwareStatusFlow: Flow<SideFirmwareStatus>): Flow<String> =
    flow {
        // Collects the upstream in order and emits inside the same collector, so lines keep the
        // order of the statuses.
        sideFirmwareStatusFlow.collect { sideStatus ->
            statusTextOf(sideStatus)?.let { emit(it) }
        }
    }

// Returns null for statuses that should not be shown.
private fun statusTextOf(sideStatus: SideFirmwareStatus): String? {

    // Every branch that does not return assigns this, and only Progress carries a real value; all
    // other shown statuses report 0.
    val overallPercentage: String
    val statusText = when (val status = sideStatus.firmwareStatus) {
        is FirmwareStatus.Progress -> {
            overallPercentage = status.progress.toString()
            val activeStageName = status.debugInfo.activeStageName
            val currentStageProgress = status.debugInfo.currentStageProgress.roundToInt()
            // The first value is shown plus one: progress 42.6 with the pair (0, 3) gives "43%
            // CurrentStage: name Stages: 1/ 3".
            val stageOutOfStages = status.debugInfo.stageOutOfStages
            "${currentStageProgress}% CurrentStage: $activeStageName Stages: ${stageOutOfStages.first + 1}/ ${stageOutOfStages.second}"
        }

        is FirmwareStatus.RequestReboot -> {
            overallPercentage = "0"
            "Rebooting"
        }

        is FirmwareStatus.Disconnected -> {
            overallPercentage = "0"
            "Not connected"
        }

        is FirmwareStatus.StageCompleted -> {
            overallPercentage = "0"
            "Stage completed"
        }

        is FirmwareStatus.StageStarted -> {
            overallPercentage = "0"
            "Stage started"
        }

        is FirmwareStatus.Error -> {
            overallPercentage = "0"
            status.error.name
        }

        is FirmwareStatus.Started -> {
            overallPercentage = "0"
            "0%"
        }

        is FirmwareStatus.UpdateCompleted -> {
            overallPercentage = "0"
            // A failed completion returns null, as does any status not listed here, so neither
            // produces a line.
            if (status.isSuccessfull) "Completed"
            else return null
        }

        else -> {
            return null
        }
    }

    // The side name is lowercased and then its first letter is capitalised: a side named LEFT with
    // overall progress 40 gives "Left: … Overall: 40%".
    return "${
        sideStatus.side.name.lowercase().replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }: $statusText Overall: ${overallPercentage}%"
}
