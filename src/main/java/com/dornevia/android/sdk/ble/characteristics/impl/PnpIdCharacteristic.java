/*
 * Builds an HaDevice from a PnP ID read and reports it through onDeviceAttached. Unlike the other
 * readers here, this reader also receives the operation's device id when it is constructed.
 */
package com.dornevia.android.sdk.ble.characteristics.impl;

import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

public class PnpIdCharacteristic extends ResponseHandler implements CharacteristicOperation {

  private final com.dornevia.android.sdk.core.pairing.util.PnpIdCharacteristic reader;

  public PnpIdCharacteristic(GattOperation operation, DeviceListener deviceListener) {
    super(operation, deviceListener);
    reader = new com.dornevia.android.sdk.core.pairing.util.PnpIdCharacteristic(operation.getDeviceId(), operation.getPayload());
  }

  @Override
  public boolean execute() {

    // There is no validity check. handleCharacteristic always runs, the reader's device goes to
    // the listener, and execute returns true.
    handleCharacteristic(getDeviceId(), reader);

    HaDevice device = reader.toDevice();
    getListener().onDeviceAttached(getDeviceId(), device);
    return true;
  }
}
