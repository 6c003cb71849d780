/*
 * Classifies a GATT operation's payload into a BleResponseMapping by its leading bytes. A null or
 * empty payload, or an unlisted first byte, yields Unknown.
 */
package com.dornevia.android.sdk.pafirmwareupdate.factory

import androidx.arch.core.util.Function
import com.dornevia.android.sdk.ble.request.GattOperation

open class OtaResponseParser : Function<GattOperation, BleResponseMapping> {
    override fun apply(input: GattOperation): BleResponseMapping {
        val inputPayload = input.payload ?: return BleResponseMapping.Unknown
        return when (inputPayload.firstOrNull()) {
            // One first-byte value leads to a second lookup on byte 1; the other wraps the whole
            // payload without further parsing.
            73.toByte() -> parseMessage(inputPayload)
            69.toByte() -> BleResponseMapping.RawResponse(inputPayload.toList())
            else -> BleResponseMapping.Unknown
        }
    }

    // the second byte tells which result the payload carries
    private fun parseMessage(payload:ByteArray): BleResponseMapping = when (payload[1]) {
        // Each result keeps the full payload, header bytes included, as a List<Byte>.
        25.toByte() -> BleResponseMapping.ReadInfoResult(payload.toList())
        26.toByte() -> BleResponseMapping.ReadVersionResult(payload.toList())
        41.toByte() -> BleResponseMapping.ReadTypeResult(payload.toList())
        34.toByte() -> BleResponseMapping.ReadStatusResult(payload.toList())
        else -> BleResponseMapping.Unknown
    }
}
