package com.dornevia.android.sdk.pafirmwareupdate.detection;

import com.dornevia.android.sdk.ble.gatt.DeviceMode;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Interface for mode resolution based on device identifiers and service UUIDs.
 */
public interface ModeResolver {
  /**
   * Maps an identifier string and a list of service UUIDs to a DeviceMode.
   */
  public DeviceMode resolveMode(String str, List<UUID> list);

  public boolean isKnown(String str);

  public Collection<String> getNames();

  /**
   * Unlike the other methods, which take a string, this one checks a whole HaDevice.
   */
  boolean isCompatible(HaDevice device);
}
