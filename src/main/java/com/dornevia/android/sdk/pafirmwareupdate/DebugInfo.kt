/*
 * Carries the stage diagnostics that FirmwareStatus.Progress attaches to each progress event.
 */
package com.dornevia.android.sdk.pafirmwareupdate

data class DebugInfo(
    val currentStageProgress: Double,
    val stageOutOfStages: Pair<Int, Int>,
    val activeStageName: String
)
