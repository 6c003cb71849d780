/*
 * Field setters that put a HearingAidManagerApi and a FirmwareObserver into an existing
 * DemoModeService; each writes one field directly, so they can run in either order.
 */
package com.dornevia.android.sdk;

import com.dornevia.android.sdk.device.HearingAidManagerApi;
import com.dornevia.android.sdk.firmware.FirmwareObserver;

public final class BuilderInjector {
  public static void setCoreDependency(DemoModeController.DemoModeService instance,
      HearingAidManagerApi deviceService) {
    instance.deviceService = deviceService;
  }

  public static void setServiceDependency(DemoModeController.DemoModeService instance,
      FirmwareObserver ts3DeviceService) {
    instance.ts3DeviceService = ts3DeviceService;
  }
}
