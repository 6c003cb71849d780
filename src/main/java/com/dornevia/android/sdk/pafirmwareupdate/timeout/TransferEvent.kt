package com.dornevia.android.sdk.pafirmwareupdate.timeout

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareError

/**
 * Events a firmware transfer reacts to; objects carry no data, while the data classes carry a
 * block number, a raw error id or a timeout type.
 */
sealed class TransferEvent {
    object Ready : TransferEvent()
    object Started : TransferEvent()
    object Paused : TransferEvent()
    object Resumed : TransferEvent()
    object Idle : TransferEvent()
    object Cancelled : TransferEvent()
    object Finished : TransferEvent()
    data class BlockRequest(val blockNumber: Int) : TransferEvent()
    /**
     * The id stays as the raw byte from the device until toFirmwareError maps it through
     * FirmwareError.type.
     */
    data class Error(val id: Byte) : TransferEvent() {
        val toFirmwareError: FirmwareError
            get() = FirmwareError.type(id)
    }
    data class Timeout(val type: TimeoutType) : TransferEvent()
}
