/*
 * Contract for a per-device firmware transfer: it starts, sends numbered blocks, reacts to events,
 * and has a factory for creating one per device id.
 */
package com.dornevia.android.sdk.pafirmwareupdate.timeout

import com.dornevia.android.sdk.ble.request.GattOperation

interface Transfer {
    val deviceId: String
    val progress: Double
    fun start()
    suspend fun transferBlock(deviceId: String, blockNumber: Int): Int
    suspend fun handleEvent(event: TransferEvent): GattOperation?
    fun writeResponse(data: ByteArray)
    interface TransferFactory { fun create(deviceId: String): Transfer }
}
