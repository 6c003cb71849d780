/*
 * Dagger factory that builds MissionModeService through its no-argument constructor; get and
 * newBuilder each return a new instance.
 */
package com.dornevia.android.sdk;

public final class ModuleBuilderFactory implements dagger.internal.Factory<DemoModeController.MissionModeService> {
  @Override
  public DemoModeController.MissionModeService get() {
    return newBuilder();
  }

  public static DemoModeController.MissionModeService newBuilder() {
    return new DemoModeController.MissionModeService();
  }
}
