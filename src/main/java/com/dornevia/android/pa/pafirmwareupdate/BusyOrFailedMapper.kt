package com.dornevia.android.pa.pafirmwareupdate

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStatus
import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mapper to convert status to boolean true when item is disconnected or failed
 */
class BusyOrFailedMapper(private val collector: FlowCollector<Boolean>) :
    FlowCollector<SideFirmwareStatus> {

    override suspend fun emit(value: SideFirmwareStatus) {
        val status = value.firmwareStatus
        // Every status that reaches here yields a value; Started, Progress and RequestReboot map
        // to false.
        val busyOrFailed = status is FirmwareStatus.Disconnected || status is FirmwareStatus.Error
        collector.emit(busyOrFailed)
    }
}
