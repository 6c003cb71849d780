/*
 * Turns each raw BluetoothGatt a BaseGattCallback receives into a BleGattWrapper bound to the
 * shared device tracker.
 */
package com.dornevia.android.sdk.ble.gatt

import android.bluetooth.BluetoothGatt
import com.dornevia.android.sdk.ble2.BleGatt
import com.dornevia.android.sdk.ble2.BleGattWrapper

open class BleGattWrapperFactory(private val bleDeviceTracker: ServiceHandler) : BaseGattCallback.GattTransformer {
  override fun transform(bluetoothGatt: BluetoothGatt): BleGatt = BleGattWrapper(bluetoothGatt, bleDeviceTracker)
}
