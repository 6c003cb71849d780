package com.dornevia.android.sdk.pafirmwareupdate;

/**
 * Enum representing different types of firmware updates.
 */
public enum FirmwareType {
  /**
   * These match the MMFW, OTA and OTAU versions held in FirmwareConstants.
   */
  MMFW,
  OTA,
  OTAU;
}
