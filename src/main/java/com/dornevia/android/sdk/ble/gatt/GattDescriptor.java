package com.dornevia.android.sdk.ble.gatt;

import java.util.UUID;

/**
 * Interface representing a GATT descriptor of a characteristic.
 */
public interface GattDescriptor {
  public UUID getUuid();

  /**
   * Links back to the owning characteristic, and through it to its service.
   */
  public GattCharacteristic getCharacteristic();

  public byte[] getValue();
}
