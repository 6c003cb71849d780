/*
 * Builds a fake reply on the OTA control characteristic. apply ignores the characteristic it is
 * given and returns a wrapper around a new characteristic inside a new primary service. The value
 * of that characteristic depends on the two constructor arguments.
 */
package com.dornevia.android.sdk.ble.command.stub

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.dornevia.android.sdk.write.CommandBase
import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.ble.gatt.GattCharacteristicWrapper
import com.dornevia.android.sdk.demo.ble.GattUuid

class ConfigurableOtaReplyStub(
  private val extendedMode: Boolean,
  private val version: Int
) : CommandBase() {

  override fun apply(characteristic: GattCharacteristic): GattCharacteristic {
    val charFromDevice = BluetoothGattCharacteristic(
      GattUuid.OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid,
      0,
      0
    )
    charFromDevice.value = buildValue()
    val serv = BluetoothGattService(GattUuid.HA_SERVICE.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    serv.addCharacteristic(charFromDevice)
    return GattCharacteristicWrapper(serv.getCharacteristic(GattUuid.OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid))
  }

  private fun buildValue(): ByteArray {
    // The one-byte reply needs both extendedMode and a version of at least 4. For example, true
    // with version 3 gives [0x82, 3]. toByte keeps only the low 8 bits, so a version of 300 is
    // sent as 44.
    return if (extendedMode && version >= 4) {
      byteArrayOf(0x83.toByte())
    } else {
      byteArrayOf(0x82.toByte(), version.toByte())
    }
  }
}
