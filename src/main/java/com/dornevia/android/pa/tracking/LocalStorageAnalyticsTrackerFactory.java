/*
 * Creates LocalStorageAnalyticsTracker instances from an Android Context, a Gson serializer and an
 * enabled flag. On each call, get reads all three providers and forwards the values to
 * newInstance, which constructs a new tracker.
 */
package com.dornevia.android.pa.tracking;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalStorageAnalyticsTrackerFactory implements Factory<LocalStorageAnalyticsTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Boolean> enabledProvider;

  /**
   * Only stores the providers, so creating the factory does not create any of its dependencies.
   */
  public LocalStorageAnalyticsTrackerFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Boolean> enabledProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.enabledProvider = enabledProvider;
  }

  public static LocalStorageAnalyticsTrackerFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<Boolean> enabledProvider) {
    return new LocalStorageAnalyticsTrackerFactory(contextProvider, gsonProvider, enabledProvider);
  }

  public static LocalStorageAnalyticsTracker newInstance(Context context, Gson gson,
      boolean enabled) {
    return new LocalStorageAnalyticsTracker(context, gson, enabled);
  }

  @Override
  public LocalStorageAnalyticsTracker get() {
    // The boxed Boolean from enabledProvider is unboxed into the primitive parameter of
    // newInstance, so a null from that provider throws NullPointerException here.
    return newInstance(contextProvider.get(), gsonProvider.get(), enabledProvider.get());
  }
}
