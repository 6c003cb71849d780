/*
 * Decodes the maintenance characteristic's write status from its first two bytes. When the device
 * reports ready and exactly four bytes are present, it also decodes a write offset from bytes 2
 * and 3. The ready flag is computed once, at construction.
 */
package com.dornevia.android.sdk.core.pairing.util

import com.dornevia.android.sdk.demo.ble.GattUuid

class MaintenanceCharacteristic(values: ByteArray) :
    BaseCharacteristic(GattUuid.MAINTENANCE_CHARACTERISTIC.uuid, values) {
    private val writeReady: Boolean

    init {
        // Assigned before the status checks because the offset block reads it; data is already set
        // by the base constructor.
        writeReady = writeReady()

        // status descriptions are built but not logged
        if (data.size >= 2) {
            val v0 = data[0] + 256
            val v1 = data[1] + 256
            val msg = "isWriteBusy() | v0=$v0, v1=$v1, result=${isWriteBusy(data, v0, v1)}"
        }

        if (data.size >= 2) {
            val v0 = data[0] + 256
            val v1 = data[1] + 256
            val msg = "writeCompleted() | v0=$v0, v1=$v1, result=${writeCompleted(data, v0, v1)}"
        }

        if (writeReady && data.size == 4) {
            // Adds 256 only to negative bytes, giving 0 to 255; e.g. 0x80 (-128) becomes 128.
            val v2 = (if (data[2] < 0) 256 else 0) + data[2]
            val v3 = (if (data[3] < 0) 256 else 0) + data[3]
            val msg = "writeOffset() | v2=$v2, v3=$v3, result=${writeOffset(data, v2, v3)}"
        }
    }

    private fun writeReady(): Boolean {
        val result: Boolean
        if (data.size < 2) {
            result = false
        } else {
            // Adding 256 turns a negative byte into its unsigned value, so byte 0xFF (-1) becomes
            // 255 and matches 0xFF; non-negative bytes end up above 255 and match none of the
            // checked codes.
            val v0 = data[0] + 256
            val v1 = data[1] + 256

            // Ready means FF FF or FF F9; FF FF also satisfies isWriteBusy.
            result = (v0 == 0xFF && (v1 == 0xFF || v1 == 0xF9))
            val msg = "writeReady() | v0=$v0, v1=$v1, result=$result"
        }

        return result
    }

    private fun isWriteBusy(data: ByteArray, v0: Int, v1: Int): Boolean {
        return v0 == 0xFF && (v1 == 0xFF || v1 == 0xF7)
    }

    private fun writeCompleted(data: ByteArray, v0: Int, v1: Int): Boolean {
        return v0 == 0xFF && v1 == 0xF5
    }

    private fun writeOffset(data: ByteArray, v2: Int, v3: Int): Int {
        // For example, v2=1 and v3=2 give 1024 + 8 = 1032.
        val result = (v2 * 1024 + v3 * 4)

        return result
    }

    companion object Factory
}
