/*
 * Supplies a BaseGattCallback.GattTransformer for the emulator whose transform never returns a
 * BleGatt, because every call throws IllegalStateException.
 */
package com.dornevia.android.sdk.ble.emulator

import android.bluetooth.BluetoothGatt
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.ble2.BleGatt

open class EmulatedGattCallbackFactory : BaseGattCallback.GattTransformer {
    override fun transform(bluetoothGatt: BluetoothGatt): BleGatt =
        throw IllegalStateException("Will never be called. If this is called means emulator supports BLE :P")
}
