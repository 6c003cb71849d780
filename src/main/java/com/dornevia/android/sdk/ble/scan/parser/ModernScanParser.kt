/*
 * Turns a modern-format scan result into an InAppPairingDevice by reading fixed offsets of the raw
 * advertisement bytes. Bytes 26 and 27 identify the format and byte 29 gives the family model,
 * while the top two bits of byte 30 give the channel mode and ear side. createHandler validates
 * first, so the helpers can index up to 30 without a length check.
 */
package com.dornevia.android.sdk.ble.scan.parser

import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.connection2.ChannelMode.BINAURAL
import com.dornevia.android.sdk.connection2.ChannelMode.MONAURAL
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.connection2.Side.LEFT
import com.dornevia.android.sdk.connection2.Side.RIGHT
import com.dornevia.android.sdk.devicesettings.BitFlags
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult

class ModernScanParser : PairingHandlerFactory {
    override val version = "6"

    fun parseChannelMode(scanResult: ByteArray): ChannelMode {
        val binaural = BitFlags.hasFlags(scanResult[30], 0x40)

        return if (binaural) BINAURAL else MONAURAL
    }

    /**
     * toInt sign-extends, so a status byte of 0x9C yields -100 rather than 156.
     */
    fun getStatusByte(scanResult: ByteArray): Int = scanResult[29].toInt()

    fun parseEarSide(scanResult: ByteArray): Side {
        // The mask -0x80 converted to a byte is 0x80, the top bit, so the mask for ear side and
        // the 0x40 mask for channel mode read separate bits of the same byte.
        val isRight = BitFlags.hasFlags(scanResult[30], (-0x80).toByte())

        return if (isRight) RIGHT else LEFT
    }

    override fun createHandler(scanResult: BleScanResult): InAppPairingDevice? {
        val bytes = scanResult.bytes.takeIf(::isValidScanResult) ?: return null
        // A device with no name returns null here, just as a failed validation does above.
        return InAppPairingDevice(
            address = scanResult.device.address,
            name = scanResult.device.name ?: return null,
            fittingMode = parseChannelMode(bytes),
            side = parseEarSide(bytes),
            familyModel = getStatusByte(bytes),
            msdVersion = version
        ).apply { bluetoothDevice = scanResult.device }
    }

    fun isValidScanResult(scanResult: ByteArray): Boolean {
        // At least 31 bytes are needed because index 30 is the highest one any helper reads.
        if (scanResult.size <= 30) return false
        val isExpectedDeviceType = scanResult[26] == 0xE0.toByte().toByte()
        val isExpectedVersion = scanResult[27] == 0x01.toByte()

        return isExpectedDeviceType && isExpectedVersion
    }
}
