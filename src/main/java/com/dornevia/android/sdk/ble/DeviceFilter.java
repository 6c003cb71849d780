package com.dornevia.android.sdk.ble;

/**
 * DeviceFilter defines a functional interface used to filter or accept
 * Gatt requests based on specific criteria.
 */
public interface DeviceFilter {
  /**
   * Returns true when this filter accepts the given request.
   */
  public boolean accepts(GattRequest request);
}
