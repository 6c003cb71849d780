/*
 * Declares the steps and events a GATT upgrade transport must provide, on top of
 * GattEventListener, and keeps a fixed map from a piece's index to the characteristic that
 * receives it.
 */
package com.dornevia.android.sdk.ble.gatt2

import com.dornevia.android.sdk.ble2.GattEventListener
import com.dornevia.android.sdk.firmware.FirmwareUpgrader

interface GattProfile : GattEventListener {

    fun onResponseRead(data: ByteArray)

    fun readNextCharacteristic()

    fun cancelPending()

    fun writeNextSlice()

    fun readNextDescriptor()

    val listener: FirmwareUpgrader?

    companion object uuids {
        // Characteristic that takes the slice at the given position
        fun uuidAt(number: Int): String? {
            // For example, index 1 gives 30d5c10f-…, and index 3 or any negative index gives null,
            // so the caller writes nothing.
            return when (number) {
                0 -> "0edb7081-9226-407d-8d94-171d14ee0a13"
                1 -> "30d5c10f-fb42-42ef-a70f-023610d69741"
                2 -> "b429d40a-a161-4b9e-88e1-0d2fafe41d69"
                else -> null
            }
        }
    }
}
