/*
 * Reads the manufacturer name from the operation's payload, using a reader built in the
 * constructor, and passes the name to the listener under the operation's device id.
 */
package com.dornevia.android.sdk.ble.characteristics.impl;

import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation;
import com.dornevia.android.sdk.ble.request.GattOperation;

public class ManufacturerNameCharacteristic extends ResponseHandler implements CharacteristicOperation {

  private com.dornevia.android.sdk.core.pairing.util.ManufacturerNameCharacteristic reader;

  public ManufacturerNameCharacteristic(GattOperation operation, DeviceListener deviceListener) {
    super(operation, deviceListener);
    reader = new com.dornevia.android.sdk.core.pairing.util.ManufacturerNameCharacteristic(operation.getPayload());
  }

  @Override
  public boolean execute() {
    // There is no validity check and no handleCharacteristic call here, so execute reports success
    // whatever string the reader yields.
    String manufacturerName = reader.getManufacturerName();
    getListener().setManufacturerName(getDeviceId(), manufacturerName);
    return true;
  }
}
