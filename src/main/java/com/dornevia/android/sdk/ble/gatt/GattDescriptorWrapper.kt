/*
 * Reads a BluetoothGattDescriptor's UUID and value at construction, using an empty array when the
 * value is null. It wraps the parent characteristic in a fresh GattCharacteristicWrapper, so that
 * characteristic's fields are read at the same moment.
 */
package com.dornevia.android.sdk.ble.gatt

import android.bluetooth.BluetoothGattDescriptor
import java.util.UUID

class GattDescriptorWrapper(private val wrapped: BluetoothGattDescriptor) : GattDescriptor {

  override val characteristic: GattCharacteristic = GattCharacteristicWrapper(wrapped.characteristic)
  override val uuid: UUID = wrapped.uuid
  override var value: ByteArray = (wrapped.value ?: ByteArray(0)).apply {
    checkValue(this)
  }

  private fun checkValue(bytes: ByteArray) {
    if (bytes.isNotEmpty()) require(bytes.max() <= 0xFF)
  }
}
