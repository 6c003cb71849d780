/*
 * Overwrites the given characteristic's value with the single byte 2 and returns that same object.
 */
package com.dornevia.android.sdk.ble.command.stub

import com.dornevia.android.sdk.write.CommandBase
import com.dornevia.android.sdk.ble.gatt.GattCharacteristic

class EnableIndicationCommand : CommandBase() {

  override fun apply(characteristic: GattCharacteristic): GattCharacteristic {
    characteristic.value = byteArrayOf(2)
    return characteristic
  }
}
