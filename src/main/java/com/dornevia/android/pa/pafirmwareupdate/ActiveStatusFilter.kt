/*
 * Forwards to the wrapped collector only those side statuses whose firmware status is Started,
 * Progress or UpdateCompleted, and drops all others; toProgress chains it ahead of ProgressMapper.
 */
package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter emitting statuses when update fw status is started, in progress or completed
 */
class ActiveStatusFilter(private val collector: FlowCollector<SideFirmwareStatus>) : FlowCollector<SideFirmwareStatus> {
    override suspend fun emit(value: SideFirmwareStatus) {
        val status = value.firmwareStatus
        // UpdateCompleted passes whether or not it succeeded; ProgressMapper decides later.
        if (status is FirmwareStatus.Progress || (status is FirmwareStatus.UpdateCompleted) || status is FirmwareStatus.Started) {
            collector.emit(value)
        }
    }
}
