package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import com.dornevia.android.pa.ActivityTracker;

import dagger.internal.Factory;

/**
 * Supplies the ActivityTracker from AppModule.provideAppState. It needs no other dependency.
 */
public final class AppComponentFactory implements Factory<ActivityTracker> {
  private final AppModule module;

  public AppComponentFactory(AppModule module) {
    this.module = module;
  }

  public static AppComponentFactory create(AppModule module) {
    return new AppComponentFactory(module);
  }

  public static ActivityTracker provide(AppModule instance) {
    ActivityTracker tracker = instance.provideAppState();
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }

  @Override
  public ActivityTracker get() {
    // The module is called again on every get().
    return provide(module);
  }
}
