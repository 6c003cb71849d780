/*
 * Forwards a model number read to the listener. The constructor wraps the payload in a reader.
 * execute pulls out the model number string and passes it with the device id to
 * resolveModelPricing.
 */
package com.dornevia.android.sdk.ble.characteristics.impl;

import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation;
import com.dornevia.android.sdk.ble.request.GattOperation;

public class ModelNumberCharacteristic extends ResponseHandler implements CharacteristicOperation {

  private final com.dornevia.android.sdk.core.pairing.util.ModelNumberCharacteristic reader;

  public ModelNumberCharacteristic(GattOperation operation, DeviceListener settingsChangeListener) {
    // The listener is stored by ResponseHandler's constructor, and execute reads it back through
    // getListener.
    super(operation, settingsChangeListener);
    reader = new com.dornevia.android.sdk.core.pairing.util.ModelNumberCharacteristic(operation.getPayload());
  }

  @Override
  public boolean execute() {
    // There is no validity check here. Success is whatever resolveModelPricing returns, so the
    // listener decides.
    String modelNumber = reader.getModelNumber();
    return getListener().resolveModelPricing(getDeviceId(), modelNumber);
  }
}
