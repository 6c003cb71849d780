package com.dornevia.android.sdk.pafirmwareupdate.timeout;

/**
 * Enum representing different types of timeouts.
 */
public enum TimeoutType {
  /**
   * Separates waiting for a reconnect from waiting for a single block write.
   */
  RECONNECT_TIMEOUT,
  WRITE_BLOCK_TIMEOUT;
}
