/*
 * Each get() asks the module for a fresh value and keeps nothing between calls; the static provide
 * holds both the call and the null check, so code that already has an AppModule can get a tracker
 * without building a factory.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import com.dornevia.android.pa.ActivityTracker;

import dagger.internal.Factory;

/**
 * Supplies the ActivityTracker from AppModule.provideActivityTracker. It needs no other dependency.
 */
public final class ActivityTrackerFactory implements Factory<ActivityTracker> {
  private final AppModule module;

  public ActivityTrackerFactory(AppModule module) {
    this.module = module;
  }

  public static ActivityTrackerFactory create(AppModule module) {
    return new ActivityTrackerFactory(module);
  }

  public static ActivityTracker provide(AppModule instance) {
    ActivityTracker tracker = instance.provideActivityTracker();
    // A null from provideActivityTracker raises NullPointerException here instead of reaching the
    // caller.
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }

  @Override
  public ActivityTracker get() {
    return provide(module);
  }
}
