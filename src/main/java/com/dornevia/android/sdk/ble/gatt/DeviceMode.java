package com.dornevia.android.sdk.ble.gatt;

/**
 * Enum representing the different modes of a Bluetooth device.
 *
 * This enum is used to identify the current operational state of the
 * device, which can be either in normal operational mode, in over-the-air
 * (OTA) update mode, or in an unknown state.
 */
public enum DeviceMode {
  MISSION_MODE,
  OTA_MODE,
  /**
   * Used when the mode is neither mission nor OTA.
   */
  UNKNOWN_MODE;
}
