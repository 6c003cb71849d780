/*
 * Calls onGattReady again when a GATT event arrives with a service list that differs from the one
 * recorded at the previous event.
 */
package com.dornevia.android.sdk.ble.gatt

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import com.dornevia.android.sdk.ble2.BleGatt

class ServiceChangeDetector: GattEventHandler {
    private var services: List<BluetoothGattService> = emptyList()

    override fun onGattEvent(
        bleGattCallback: BaseGattCallback,
        bleGatt: BleGatt,
        gatt: BluetoothGatt
    ) {
        // The stored list starts empty, so the first event only records services; later, a
        // recorded empty list also skips the next comparison.
        if (services.isNotEmpty() && gatt.services != services) {
            bleGattCallback.onGattReady(bleGatt)
        }
        services = gatt.services
    }

}
