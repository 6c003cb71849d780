/*
 * Handles a program and volume read. The constructor wraps the payload in a reader. execute
 * accepts only payloads the reader calls extended, then converts them to HaDeviceData and stores
 * them through the listener.
 */
package com.dornevia.android.sdk.ble.characteristics.impl;

import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;

import java.util.Arrays;

public class ProgVolCharacteristic extends ResponseHandler implements CharacteristicOperation {

  private final com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic reader;

  public ProgVolCharacteristic(GattOperation operation, DeviceListener deviceListener) {
    super(operation, deviceListener);
    reader = new com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic(operation.getPayload());
  }

  @Override
  public boolean execute() {
    // A payload that is not extended leads to onNotSuccessfulRead and false, and neither
    // handleCharacteristic nor storeDeviceData runs.
    if (!reader.isExtended()) {
      Arrays.toString(reader.getData());
      getListener().onNotSuccessfulRead(getDeviceId());
      return false;
    }
    handleCharacteristic(getDeviceId(), reader);

    // The volume data is built only after handleCharacteristic has seen the reader.
    HaDeviceData deviceData = reader.toVolumeData();

    getListener().storeDeviceData(getDeviceId(), deviceData);
    return true;
  }
}
