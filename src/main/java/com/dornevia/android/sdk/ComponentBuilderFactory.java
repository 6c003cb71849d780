package com.dornevia.android.sdk;

/**
 * Each call returns a new DemoModeService. Its fields are assigned through BuilderInjector.
 */
public final class ComponentBuilderFactory implements dagger.internal.Factory<AppModule.DemoModeService> {
  @Override
  public AppModule.DemoModeService get() {
    return newBuilder();
  }

  public static AppModule.DemoModeService newBuilder() {
    return new AppModule.DemoModeService();
  }
}
