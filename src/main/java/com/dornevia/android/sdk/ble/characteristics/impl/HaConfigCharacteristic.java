/*
 * Handles a read of the hearing aid configuration characteristic. The constructor wraps the
 * operation's payload in a reader. execute checks the reader, passes it to the inherited
 * handleCharacteristic, then turns it into an HaDeviceConfig for the listener under the
 * operation's device id. It returns true only on that valid path.
 */
package com.dornevia.android.sdk.ble.characteristics.impl;

import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig;

import java.util.Arrays;

public class HaConfigCharacteristic extends ResponseHandler implements CharacteristicOperation {

  private final com.dornevia.android.sdk.core.pairing.util.HaConfigCharacteristic reader;

  public HaConfigCharacteristic(GattOperation operation, DeviceListener deviceListener) {
    super(operation, deviceListener);
    reader = new com.dornevia.android.sdk.core.pairing.util.HaConfigCharacteristic(operation.getPayload());
  }

  @Override
  public boolean execute() {
    // A rejected payload is reported and returns false before handleCharacteristic or
    // onDeviceConfigRead run.
    if (!reader.isValid()) {
      Arrays.toString(reader.getData());
      getListener().onNotSuccessfulRead(getDeviceId());
      return false;
    }

    // handleCharacteristic runs before the config is built and reported, so whatever it does with
    // the reader happens first.
    handleCharacteristic(getDeviceId(), reader);

    HaDeviceConfig config = reader.toConfig();
    getListener().onDeviceConfigRead(getDeviceId(), config);
    return true;
  }
}
