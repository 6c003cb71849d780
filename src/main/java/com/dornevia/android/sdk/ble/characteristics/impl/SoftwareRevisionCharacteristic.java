package com.dornevia.android.sdk.ble.characteristics.impl;

import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;

public class SoftwareRevisionCharacteristic extends ResponseHandler implements CharacteristicOperation {

  private final com.dornevia.android.sdk.ble.gatt.readers.SoftwareRevisionReader reader;

  public SoftwareRevisionCharacteristic(
      GattOperation operation, DeviceListener deviceListener,
      FirmwareConfiguration firmwareAllowedVersions) {
    super(operation, deviceListener);
    // firmwareAllowedVersions must be non-null. Its demo version is read once here, not when
    // execute() runs.
    reader = new com.dornevia.android.sdk.ble.gatt.readers.SoftwareRevisionReader(
        operation.getPayload(), firmwareAllowedVersions.getDemoVersion());
  }

  @Override
  public boolean execute() {
    // There is no validity check. The revision is always handled and forwarded, and execute()
    // returns true.
    handleCharacteristic(getDeviceId(), reader);

    DeviceSoftwareRev deviceSoftwareRev = reader.toSoftwareRevision();
    getListener().onSoftwareRevisionReceived(getDeviceId(), deviceSoftwareRev);

    return true;
  }
}
