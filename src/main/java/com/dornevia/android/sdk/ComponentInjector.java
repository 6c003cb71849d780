package com.dornevia.android.sdk;

/**
 * Assigns existing service instances to DemoModeController fields. It never creates them.
 */
public final class ComponentInjector {
  public static void setBuilder(DemoModeController instance, DemoModeController.DemoModeService builder) {
    instance.demoModeService = builder;
  }

  public static void setSecondBuilder(DemoModeController instance, DemoModeController.MissionModeService secondBuilder) {
    instance.missionModeService = secondBuilder;
  }
}
