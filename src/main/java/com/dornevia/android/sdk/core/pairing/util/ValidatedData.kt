/*
 * Carries a 16-byte user id for the user id characteristic: create turns a device's hex id string
 * into bytes, and parseUserId turns stored bytes back into a lowercase hex UserId. isValid returns
 * true for any content.
 */
package com.dornevia.android.sdk.core.pairing.util

import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.UserId
import java.util.Locale

class ValidatedData(values: ByteArray) : BaseCharacteristic(GattUuid.USERID_CHARACTERISTIC.uuid, values) {

    private val valid: Boolean = true

    override fun isValid(): Boolean {
        return valid
    }

    companion object Factory {
        fun create(device: HaDevice): ValidatedData {
            return if (device.identity.hasUserId) {
                // Each pair of hex digits becomes one byte, e.g. "0aff" gives 0x0A, 0xFF; a
                // non-hex pair makes toInt throw.
                ValidatedData(device.identity.id.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
            } else {
                // This placeholder has zeros in its first 15 bytes, so parseUserId reads it as
                // having no user id.
                ValidatedData(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1))
            }
        }
    }

    @ExperimentalUnsignedTypes
    fun parseUserId(): UserId {
        val bytes = data.copyOfRange(0, data.size.coerceAtMost(16))
        // Only exactly 16 bytes with no zero among the first 15 count as an id; dropLast(1) leaves
        // the last byte free to be zero.
        val id = if (bytes.size == 16) {
            val last15Bytes = bytes.dropLast(1)
            val hasZeroByte = last15Bytes.any { it == 0.toByte() }
            if (!hasZeroByte) {
                UserId(true, bytes.toHexString().lowercase(Locale.ROOT))
            } else {
                UserId(hasUserId = false, id = "00000000000000000000000000000000")
            }
        } else {
            UserId(hasUserId = false, id = "00000000000000000000000000000000")
        }
        return id
    }

    @ExperimentalUnsignedTypes
    fun ByteArray.toHexString() = asUByteArray().joinToString("") {
        it.toString(16).padStart(2, '0')
    }
}
