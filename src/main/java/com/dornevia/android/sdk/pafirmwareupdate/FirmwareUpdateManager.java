/*
 * Contract for hearing aid firmware updates: start from a device or an address, ask whether one is
 * running or needed, and observe SideFirmwareStatus on a SharedFlow.
 */
package com.dornevia.android.sdk.pafirmwareupdate;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Interface for managing firmware updates for hearing aid devices.
 */
public interface FirmwareUpdateManager {
  public SharedFlow<SideFirmwareStatus> observeStatus();

  public boolean startUpdate(HaDevice device);

  public boolean startUpdateFrom(String address);

  public boolean isRunning();

  public boolean checkUpdateNeeded(HaDevice device);
}
