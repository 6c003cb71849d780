/*
 * Passes every side status on to the wrapped collector except UpdateCompleted, successful or not;
 * toBusyOrFailed uses it so completions never reach BusyOrFailedMapper.
 */
package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter emitting all statuses but UpdateCompleted
 */
class NotUpToDateFilter(private val collector: FlowCollector<SideFirmwareStatus>) :
    FlowCollector<SideFirmwareStatus> {
    override suspend fun emit(value: SideFirmwareStatus) {
        if (value.firmwareStatus !is FirmwareStatus.UpdateCompleted) {
            collector.emit(value)
        }
    }
}
