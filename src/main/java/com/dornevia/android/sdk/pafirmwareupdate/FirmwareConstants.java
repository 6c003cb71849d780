/*
 * Holds fixed DeviceSoftwareRev values for the firmware kinds as static fields, built once in the
 * static initializer when the class loads. Callers read them through the fields directly or
 * through the getters on INSTANCE.
 */
package com.dornevia.android.sdk.pafirmwareupdate;

import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev;

import kotlin.jvm.JvmField;

/**
 * Singleton object that holds constant values for firmware versions.
 * This object encapsulates various firmware versions and provides
 * access to default, fallback, OTA, MMFW, and OTAU versions.
 */
public final class FirmwareConstants {
  /**
   * INSTANCE is assigned first in the static block; its getters are instance methods that only
   * return the shared static fields.
   */
  public static final com.dornevia.android.sdk.pafirmwareupdate.FirmwareConstants INSTANCE;
  @JvmField
  public static final DeviceSoftwareRev defaultVersion;
  @JvmField
  public static final DeviceSoftwareRev fallbackVersion;
  @JvmField
  public static final DeviceSoftwareRev otaVersion;
  @JvmField
  public static final DeviceSoftwareRev mmfwVersion;
  @JvmField
  public static final DeviceSoftwareRev otauVersion;

  private FirmwareConstants() {
  }

  public final com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev getDefaultVersion() {
    return defaultVersion;
  }

  public final com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev getMmfwVersion() {
    return mmfwVersion;
  }

  public final com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev getOtaVersion() {
    return otaVersion;
  }

  public final com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev getOtauVersion() {
    return otauVersion;
  }

  static {
    INSTANCE = new FirmwareConstants();
    defaultVersion = new DeviceSoftwareRev(3, 0, 0);
    // Three of the five fields are given 1, 1, 1, but each is a separate object, so comparing them
    // with == is false and any equality test relies on DeviceSoftwareRev's equals.
    fallbackVersion = new DeviceSoftwareRev(1, 1, 1);
    otaVersion = new DeviceSoftwareRev(2, 0, 0);
    mmfwVersion = new DeviceSoftwareRev(1, 1, 1);
    otauVersion = new DeviceSoftwareRev(1, 1, 1);
  }
}
