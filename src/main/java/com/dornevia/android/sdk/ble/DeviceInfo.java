package com.dornevia.android.sdk.ble;

/**
 * Exposes a long timestamp and an int retry count.
 */
public interface DeviceInfo {
  public long getTimestamp();

  public int getRetryCount();
}
