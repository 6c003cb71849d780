/*
 * Turns side statuses into progress percentages for the wrapped collector, and emits nothing for
 * statuses that carry no percentage.
 */
package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper mapping emitting percentage status of progress 0-100% (0, 1, ... 100).
 * Use this mapper in combination with [ActiveStatusFilter]
 */
class ProgressMapper(private val collector: FlowCollector<Int>) : FlowCollector<SideFirmwareStatus> {

    override suspend fun emit(value: SideFirmwareStatus) {
        // Started maps to 0 and a successful completion to 100; a failed completion and any other
        // status give null. A Progress value is passed through as is, without clamping.
        val progress = when (val status = value.firmwareStatus) {
            is FirmwareStatus.Started -> 0
            is FirmwareStatus.UpdateCompleted -> if (status.isSuccessfull) 100 else null
            is FirmwareStatus.Progress -> status.progress
            else -> null
        }
        if (progress != null) {
            collector.emit(progress)
        }
    }
}
