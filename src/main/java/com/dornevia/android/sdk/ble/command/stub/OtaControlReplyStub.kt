/*
 * Produces a canned OTA control reply. The incoming characteristic is ignored, and a new
 * characteristic holding the single byte 0x81 is built, attached to a new primary service and
 * returned in a wrapper.
 */
package com.dornevia.android.sdk.ble.command.stub

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.dornevia.android.sdk.write.CommandBase
import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.ble.gatt.GattCharacteristicWrapper
import com.dornevia.android.sdk.demo.ble.GattUuid

class OtaControlReplyStub : CommandBase() {

  override fun apply(characteristic: GattCharacteristic): GattCharacteristic {
    val charFromDevice = BluetoothGattCharacteristic(
      GattUuid.OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid, 0,
      0
    )
    charFromDevice.value = byteArrayOf(0x81.toByte())
    val serv = BluetoothGattService(GattUuid.HA_SERVICE.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    // Adding the characteristic to the service before fetching it back by UUID gives a
    // characteristic that has that service set as its parent.
    serv.addCharacteristic(charFromDevice)
    return GattCharacteristicWrapper(serv.getCharacteristic(GattUuid.OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid))
  }
}
