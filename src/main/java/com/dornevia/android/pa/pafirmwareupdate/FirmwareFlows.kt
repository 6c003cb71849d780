/*
 * Builds cold derived flows from a stream of side firmware statuses by wrapping each downstream
 * collector in one of the filter or mapper collectors. Every collect of the result therefore
 * collects the source afresh, and each value passes synchronously through the chain. toProgress
 * chains ActiveStatusFilter then ProgressMapper, toStatusLabels uses StatusLabelMapper alone, and
 * toBusyOrFailed chains NotUpToDateFilter then BusyOrFailedMapper.
 */
package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.pa.util.ResourceResolver
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * True for Error and for an unsuccessful UpdateCompleted; a successful completion, Progress or
 * Started gives false.
 */
fun FirmwareStatus.isErrorOrNotUpToDate(): Boolean =
    this is FirmwareStatus.Error || (this is FirmwareStatus.UpdateCompleted && !isSuccessfull)


/**
 * Convert to flow of progress percentages of the started, running or completed update
 */
fun Flow<SideFirmwareStatus>.toProgress(): Flow<Int> {
    val activeStatuses = object : Flow<SideFirmwareStatus> {
        override suspend fun collect(collector: FlowCollector<SideFirmwareStatus>) {
            // Source values enter the filter first, which hands survivors to the collector
            // supplied by the outer flow below.
            this@toProgress.collect(ActiveStatusFilter(collector))
        }
    }
    return object : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            activeStatuses.collect(ProgressMapper(collector))
        }
    }
}


/**
 * Convert to flow of status labels for specific side
 */
fun Flow<SideFirmwareStatus>.toStatusLabels(resourceResolver: ResourceResolver): Flow<String> =
    object : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            this@toStatusLabels.collect(StatusLabelMapper(collector, resourceResolver))
        }
    }


/**
 * Convert to flow telling whether the side is disconnected or failed, skipping completed updates
 */
fun Flow<SideFirmwareStatus>.toBusyOrFailed(): Flow<Boolean> {
    val notCompletedStatuses = object : Flow<SideFirmwareStatus> {
        override suspend fun collect(collector: FlowCollector<SideFirmwareStatus>) {
            this@toBusyOrFailed.collect(NotUpToDateFilter(collector))
        }
    }
    return object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            notCompletedStatuses.collect(BusyOrFailedMapper(collector))
        }
    }
}
