/*
 * Turns a notification from the OTA control characteristic into a TransferEvent chosen by its
 * first byte. Any other characteristic, or an operation without payload, is treated as Ready.
 */
package com.dornevia.android.sdk.pafirmwareupdate.factory

import androidx.arch.core.util.Function
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.pafirmwareupdate.timeout.TransferEvent

/**
 * Needed for the toUByte call below.
 */
@ExperimentalUnsignedTypes
open class ResponseStatusMapper : Function<GattOperation, TransferEvent> {
    override fun apply(response: GattOperation): TransferEvent {
        if (response.characteristicUuid != GattUuid.OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid) {
            return TransferEvent.Ready
        }
        val payload = response.payload ?: return TransferEvent.Ready

        // An empty payload gives null here, which falls through to Ready.
        val b = payload.firstOrNull()

        return if (b == 0x81.toByte()) {
            TransferEvent.Finished
        } else if (b == 0x82.toByte()) {
            // the block number is read as an unsigned byte
            val data = payload.getOrNull(1) ?: 0b1111_1111.toByte()
            // Example: a second byte of 0xC8 is -56 as a signed Byte, but becomes block 200; a
            // missing second byte gives 255.
            val byte = data.toUByte().toInt()
            TransferEvent.BlockRequest(byte)
        } else if (b == 0x83.toByte()) {
            TransferEvent.Paused
        } else if (b == 0b1111_1111.toByte()) {
            // Unlike the block number, the error code stays a signed Byte, with 0xFF when absent.
            val errorCode = payload.getOrNull(1) ?: 0b1111_1111.toByte()
            TransferEvent.Error(errorCode)
        } else {
            val message = "Invalid status byte ($b) received."
            // An unrecognised status byte yields Ready rather than an error event.
            TransferEvent.Ready
        }
    }
}
