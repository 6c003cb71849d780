/*
 * Sets the passed characteristic's value to the single byte 3 in place and returns that same
 * instance.
 */
package com.dornevia.android.sdk.ble.command.stub

import com.dornevia.android.sdk.write.CommandBase
import com.dornevia.android.sdk.ble.gatt.GattCharacteristic

class EnableNotificationAndIndication : CommandBase() {

  override fun apply(characteristic: GattCharacteristic): GattCharacteristic {

    characteristic.value = byteArrayOf(3)
    return characteristic
  }
}
