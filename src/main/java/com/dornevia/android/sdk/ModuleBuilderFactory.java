package com.dornevia.android.sdk;

/**
 * Each call returns a new MissionModeService. Its fields are assigned through ModuleInjector.
 */
public final class ModuleBuilderFactory implements dagger.internal.Factory<AppModule.MissionModeService> {
  @Override
  public AppModule.MissionModeService get() {
    return newBuilder();
  }

  public static AppModule.MissionModeService newBuilder() {
    return new AppModule.MissionModeService();
  }
}
