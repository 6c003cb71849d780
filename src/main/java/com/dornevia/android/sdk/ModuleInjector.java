/*
 * Field setters that fill an existing MissionModeService with its pairing callback, device service
 * and firmware observer. Each assigns one field directly and leaves the others untouched, so the
 * calls may run in any order.
 */
package com.dornevia.android.sdk;

import com.dornevia.android.sdk.device.HearingAidManagerApi;
import com.dornevia.android.sdk.core.pairing.factory.PairingCallback;
import com.dornevia.android.sdk.firmware.FirmwareObserver;

public final class ModuleInjector {
  public static void setProvider(DemoModeController.MissionModeService instance,
      PairingCallback inAppPairingManager) {
    instance.inAppPairingManager = inAppPairingManager;
  }

  public static void setUnit(DemoModeController.MissionModeService instance,
      HearingAidManagerApi deviceService) {
    instance.deviceService = deviceService;
  }

  public static void setOptions(DemoModeController.MissionModeService instance,
      FirmwareObserver ts3DeviceService) {
    instance.ts3DeviceService = ts3DeviceService;
  }
}
