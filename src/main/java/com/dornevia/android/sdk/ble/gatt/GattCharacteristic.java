package com.dornevia.android.sdk.ble.gatt;

import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * Interface representing a GATT characteristic associated with a device,
 * identified by a UUID and belonging to a GATT service.
 */
public interface GattCharacteristic {
  public UUID getUuid();

  public BluetoothGattService getService();

  public byte[] getValue();

  /**
   * Values are exchanged as raw byte arrays, both when read and when written.
   */
  public void setValue(byte[] bArr);
}
