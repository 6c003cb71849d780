/*
 * Captures a BluetoothGattCharacteristic's service, UUID and value at construction, using an empty
 * array when the value is null.
 */
package com.dornevia.android.sdk.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import java.util.UUID

class GattCharacteristicWrapper(private val wrapped: BluetoothGattCharacteristic) : GattCharacteristic {
  override val service: BluetoothGattService = wrapped.service
  override val uuid: UUID = wrapped.uuid
  override var value: ByteArray = (wrapped.value ?: ByteArray(0)).apply {
    if (isNotEmpty()) require(max() <= 0xFF)
  }
}
