/*
 * Dagger factory that builds DemoModeService through its no-argument constructor; get and
 * newBuilder each return a new instance.
 */
package com.dornevia.android.sdk;

public final class ComponentBuilderFactory implements dagger.internal.Factory<DemoModeController.DemoModeService> {
  @Override
  public DemoModeController.DemoModeService get() {
    return newBuilder();
  }

  public static DemoModeController.DemoModeService newBuilder() {
    return new DemoModeController.DemoModeService();
  }
}
