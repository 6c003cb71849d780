/*
 * Turns a maintenance characteristic payload of unsigned bytes into ParsedData, using the first
 * byte to select the record type. Payloads shorter than two bytes give InvalidData. A firmware-id
 * byte yields FirmwareId from the second byte. A firmware-version byte yields FirmwareVersionData
 * from the next five bytes. Any other first byte throws instead of returning InvalidData.
 */
package com.dornevia.android.sdk.ble.providers

import androidx.arch.core.util.Function
import com.dornevia.android.sdk.hearigaids.data.models.ParsedData

class MaintenanceResponseParser : Function<List<UByte>, ParsedData> {

    @ExperimentalUnsignedTypes
    override fun apply(payload: List<UByte>): ParsedData {
        val result: ParsedData

        when {
            // The empty check comes first so that an empty payload gets its own message rather
            // than the size message.
            payload.isEmpty() -> result = ParsedData.InvalidData("Empty payload")
            payload.size < MINIMUM_SIZE -> result = ParsedData.InvalidData("Payload size(${payload.size}) lower than minimum required $MINIMUM_SIZE")
            else -> result = when (payload.first()) {
                // UByte.toByte keeps the bits, so ids above 127 become negative, as 0xFF becomes
                // -1.
                FIRST_BYTE_FIRMWARE_ID -> ParsedData.FirmwareId(payload[1].toByte())
                FIRST_BYTE_FIRMWARE_VERSION -> {
                    // Indices shift by one after dropping the id byte. The revision is
                    // little-endian: lower 0x34 and upper 0x12 give 52 + 256 * 18 = 4660.
                    val payloadWithoutIdByte = payload.drop(1)
                    // device type, major, minor, then the revision as lower and upper byte
                    ParsedData.FirmwareVersionData(
                        type = payloadWithoutIdByte[0].toByte(),
                        majorVersion = payloadWithoutIdByte[1].toInt(),
                        minorVersion = payloadWithoutIdByte[2].toInt(),
                        revision = payloadWithoutIdByte[3].toInt() + 256 * payloadWithoutIdByte[4].toInt()
                    )
                }
                else -> throw IllegalStateException("Unable to parse maintenance characteristic response $payload")
            }
        }

        return result
    }

    companion object {
        private const val MINIMUM_SIZE = 2 // at least one byte for known first byte and one data byte
        private const val FIRST_BYTE_FIRMWARE_ID: UByte = 0x45u // 'E'
        private const val FIRST_BYTE_FIRMWARE_VERSION: UByte = 0x49u // 'I'
    }
}
