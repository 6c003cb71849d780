package com.dornevia.android.sdk.pafirmwareupdate.detection;

import com.dornevia.android.sdk.ble.gatt.DeviceMode;

import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Interface for managing device modes based on device names and service UUIDs.
 */
public interface ModeRegistry {
  boolean isSupported(String str);

  boolean isKnown(String str);

  Set<String> getNames();

  /**
   * Has the same resolveMode signature as ModeResolver, but getNames returns a Set here.
   */
  public DeviceMode resolveMode(String str, List<UUID> list);
}
