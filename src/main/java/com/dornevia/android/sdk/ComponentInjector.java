package com.dornevia.android.sdk;

/**
 * Assigns existing service instances to AppModule fields. It never creates them.
 */
public final class ComponentInjector {
  public static void setBuilder(AppModule instance, AppModule.DemoModeService builder) {
    instance.demoModeService = builder;
  }

  public static void setSecondBuilder(AppModule instance, AppModule.MissionModeService secondBuilder) {
    instance.missionModeService = secondBuilder;
  }
}
