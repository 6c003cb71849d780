/*
 * Turns a legacy-format scan result into an InAppPairingDevice, or returns null when the bytes do
 * not match. createHandler cuts a 12-byte fragment starting at byte 31 and checks its header with
 * isValidScanResult. It then reads packed bit fields from fragment bytes 5 to 11, and the helper
 * methods map those fields to a channel mode, ear side, family model and price point. No state is
 * kept between calls.
 */
package com.dornevia.android.sdk.ble.scan.parser

import androidx.annotation.VisibleForTesting
import com.dornevia.android.sdk.connection2.ChannelMode.BINAURAL
import com.dornevia.android.sdk.connection2.ChannelMode.MONAURAL
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.connection2.Side.LEFT
import com.dornevia.android.sdk.connection2.Side.RIGHT
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult
import com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint

class LegacyScanParser : PairingHandlerFactory {
    override val version = "7"

    @VisibleForTesting
    fun normalizeCode(code: Int) = when (code) {
        1 -> 28
        else -> code
    }

    @VisibleForTesting
    fun pricePointForCode(code: Int) = when (code) {
        4 -> HaPricePoint.MODEL_110
        5 -> HaPricePoint.MODEL_100
        3 -> HaPricePoint.MODEL_220
        2 -> HaPricePoint.MODEL_330
        7 -> HaPricePoint.MODEL_30
        6 -> HaPricePoint.MODEL_50
        1 -> HaPricePoint.MODEL_440
        else -> HaPricePoint.MODEL_UNKNOWN
    }

    /**
     * Any nonzero flag counts as binaural; only 0 gives monaural.
     */
    fun channelModeFromFlag(flag: Int) = if (flag == 0) MONAURAL else BINAURAL

    fun parseEarSide(bit0Index7: Int, bit1Index0: Int): Side {
        // RIGHT needs both bits set; any other pair, such as 1 and 0, yields LEFT.
        val isRight = bit0Index7 == 1 && bit1Index0 == 1

        return if (isRight) RIGHT else LEFT
    }

    override fun createHandler(scanResult: BleScanResult): InAppPairingDevice? {
        // More than 43 bytes are required, which covers the fragment's last index 42 (31 + 12 -
        // 1). Shorter input returns null before slicing.
        val scanResultContent = scanResult.bytes.takeIf { it.size > 43 } ?: return null
        val fragment = scanResultContent.slice(HICORE_OFFSET until HICORE_OFFSET + HICORE_FRAGMENT_LENGTH).toByteArray()

        if (!isValidScanResult(fragment)) return null
        // encValue holds fragment bytes 5 to 11, so index 6 is the last one. toInt sign-extends,
        // so 0xF0 becomes -16, but masking after the shift still gives 15 for its high nibble.
        val encValue = fragment.slice(5 until fragment.size).map { it.toInt() }
        val statusCode = encValue[0] and 0xF
        val secondByteHigh = (encValue[1] shr 4) and 0xF
        val secondBit0 = encValue[1] and 0x1
        // shl and `and` bind left to right, so bit 0 of encValue[2] becomes bit 4, and the high
        // nibble of encValue[1] fills bits 0 to 3. For example, 0x01 and 0x50 give 16 or 5 = 21,
        // which maps to MODEL_UNKNOWN.
        val priceCode = (encValue[2] shl 4 and 0x10) or secondByteHigh
        val volumeBit = encValue[2] and 0x1
        val volumeBit1 = (encValue[2] shr 1) and 0x1
        val bit0Index7 = (encValue[2] shr 7) and 0x1
        val bit1Index0 = encValue[3] and 0x1
        val secondFirstBitMask = (encValue[3] shr 1) and 0x1
        val thirdFirstBitMask = (encValue[4] shr 6) and 0x3
        val statusFlags = encValue[6]
        // Bit 1 of the last fragment byte, so a byte of 0x02 gives 1 and a binaural fitting mode.
        val useBnc = (encValue[6] shr 1) and 0x1
        val side = parseEarSide(bit0Index7, bit1Index0)

        // A device with no name makes the whole call return null through the elvis return inside
        // the argument list.
        return InAppPairingDevice(
            address = scanResult.device.address,
            name = scanResult.device.name ?: return null,
            fittingMode = channelModeFromFlag(useBnc),
            side = side,
            msdVersion = version,
            // normalize status code
            familyModel = normalizeCode(statusCode),
            pricePoint = pricePointForCode(priceCode)
        ).apply { bluetoothDevice = scanResult.device }
    }

    fun isValidScanResult(scanResult: ByteArray): Boolean {
        // Indexes 2 and 3 here are positions in the 12-byte fragment, not in the full scan bytes.
        val isMinibRequest = scanResult[2] == 0xE0.toByte()
        val isValidHeader0 = scanResult[3] == 0x01.toByte()

        return isMinibRequest && isValidHeader0
    }

    companion object {
        private const val HICORE_FRAGMENT_LENGTH = 12
        private const val HICORE_OFFSET = 31
    }
}
