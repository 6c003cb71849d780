/*
 * Chooses a GATT event hook by Android release: R and earlier get ServiceChangeDetector, and later
 * releases get a handler that only runs the empty default onGattEvent.
 */
package com.dornevia.android.sdk.ble.gatt

import android.bluetooth.BluetoothGatt
import android.os.Build
import com.dornevia.android.sdk.ble2.BleGatt

interface GattEventHandler {
    // does nothing by default
    fun onGattEvent(bleGattCallback: BaseGattCallback, bleGatt: BleGatt, gatt: BluetoothGatt) {
    }

    companion object {
        fun createHandler(): GattEventHandler {
            // The comparison is inclusive, so Android 11 itself still gets ServiceChangeDetector.
            return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) ServiceChangeDetector()
            else DefaultGattEventHandler()
        }

        private class DefaultGattEventHandler : GattEventHandler {
            override fun onGattEvent(bleGattCallback: BaseGattCallback, bleGatt: BleGatt, gatt: BluetoothGatt) {
                super.onGattEvent(bleGattCallback, bleGatt, gatt)
            }
        }
    }
}
