/*
 * Parses a software revision read, giving the reader the demo version from FirmwareConfiguration.
 * It then reports the resulting DeviceSoftwareRev through setSoftwareRevision.
 */
package com.dornevia.android.sdk.ble.characteristics.impl;

import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicOperation;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;

public class SoftwareRevisionCharacteristic extends ResponseHandler implements CharacteristicOperation {

  private final com.dornevia.android.sdk.core.pairing.util.SoftwareRevisionCharacteristic reader;

  /**
   * firmwareAllowedVersions must be non-null, because getDemoVersion is called on it inside the
   * constructor.
   */
  public SoftwareRevisionCharacteristic(
      GattOperation operation, DeviceListener deviceListener,
      FirmwareConfiguration firmwareAllowedVersions) {
    super(operation, deviceListener);
    reader = new com.dornevia.android.sdk.core.pairing.util.SoftwareRevisionCharacteristic(
        operation.getPayload(), firmwareAllowedVersions.getDemoVersion());
  }

  @Override
  public boolean execute() {
    // There is no validity check. handleCharacteristic always runs and execute always returns
    // true.
    handleCharacteristic(getDeviceId(), reader);

    DeviceSoftwareRev deviceSoftwareRev = reader.getVersion();
    getListener().setSoftwareRevision(getDeviceId(), deviceSoftwareRev);

    return true;
  }
}
