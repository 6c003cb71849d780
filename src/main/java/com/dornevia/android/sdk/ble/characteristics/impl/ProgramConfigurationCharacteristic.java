/*
 * Checks a program configuration read against the device's program list. The constructor passes
 * both to a reader. On success execute only calls handleCharacteristic; the resolved program is
 * read separately through getProgram.
 */
package com.dornevia.android.sdk.ble.characteristics.impl;

import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

import java.util.Arrays;
import java.util.List;

public class ProgramConfigurationCharacteristic extends ResponseHandler implements
    CharacteristicOperation {

  private final com.dornevia.android.sdk.core.pairing.util.ProgramCommand reader;

  public ProgramConfigurationCharacteristic(
      GattOperation operation, DeviceListener deviceListener,
      List<HaDeviceProgram> programList) {
    super(operation, deviceListener);

    // A null payload becomes an empty array, so the reader always gets an array. Whether an empty
    // one counts as valid is left to isValid.
    byte[] payload = operation.getPayload() == null ? new byte[0] : operation.getPayload();
    reader = new com.dornevia.android.sdk.core.pairing.util.ProgramCommand(
        payload, programList);
  }

  @Override
  public boolean execute() {
    // An invalid read is reported through onNotSuccessfulRead and returns false before
    // handleCharacteristic.
    if (!reader.isValid()) {
      Arrays.toString(reader.getData());
      getListener().onNotSuccessfulRead(getDeviceId());
      return false;
    }

    handleCharacteristic(getDeviceId(), reader);
    return true;
  }

  /**
   * Returns whatever program the reader resolved from the payload and list. Nothing shown here
   * ties it to a prior execute call.
   */
  public HaDeviceProgram getProgram() {
    return reader.getProgram();
  }
}
