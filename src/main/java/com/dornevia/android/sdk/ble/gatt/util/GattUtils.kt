package com.dornevia.android.sdk.ble.gatt.util

import com.dornevia.android.sdk.ble2.BleGatt

object GattUtils {

    @JvmStatic
    fun validateGatt(gatt: BleGatt) {
        // Currently performs no checks.
    }
}
