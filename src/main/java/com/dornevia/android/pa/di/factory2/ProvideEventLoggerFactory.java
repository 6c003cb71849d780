/*
 * Builds an EventLogger through TrackingModule.provideTrackerManager from four inputs: a Context,
 * the DorneviaSdk, an enabled flag and a LocalStorageAnalyticsTracker. get() reads each provider
 * once per call, in that order, and passes the values to the static provideEventLogger. That
 * method null-checks the logger before returning it. The factory keeps only the module and the
 * providers, so each get() asks the module again.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;

import com.dornevia.android.pa.tracking.EventLogger;
import com.dornevia.android.pa.tracking.LocalStorageAnalyticsTracker;
import com.dornevia.android.sdk.DorneviaSdk;

public final class ProvideEventLoggerFactory implements Factory<EventLogger> {
  private final TrackingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DorneviaSdk> sdkProvider;

  private final Provider<Boolean> enabledProvider;

  private final Provider<LocalStorageAnalyticsTracker> storageTrackerProvider;

  public ProvideEventLoggerFactory(TrackingModule module, Provider<Context> contextProvider,
      Provider<DorneviaSdk> sdkProvider, Provider<Boolean> enabledProvider,
      Provider<LocalStorageAnalyticsTracker> storageTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sdkProvider = sdkProvider;
    this.enabledProvider = enabledProvider;
    this.storageTrackerProvider = storageTrackerProvider;
  }

  @Override
  public EventLogger get() {
    // enabledProvider.get() is unboxed into the boolean parameter, so a null Boolean throws
    // NullPointerException before the module is called.
    return provideEventLogger(module, contextProvider.get(), sdkProvider.get(), enabledProvider.get(), storageTrackerProvider.get());
  }

  public static ProvideEventLoggerFactory create(TrackingModule module,
      Provider<Context> contextProvider, Provider<DorneviaSdk> sdkProvider,
      Provider<Boolean> enabledProvider,
      Provider<LocalStorageAnalyticsTracker> storageTrackerProvider) {
    return new ProvideEventLoggerFactory(module, contextProvider, sdkProvider, enabledProvider, storageTrackerProvider);
  }

  public static EventLogger provideEventLogger(TrackingModule instance, Context context,
      DorneviaSdk sdk, boolean enabled, LocalStorageAnalyticsTracker storageTracker) {
    EventLogger logger = instance.provideTrackerManager(context, sdk, enabled, storageTracker);
    // A null logger from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }
}
