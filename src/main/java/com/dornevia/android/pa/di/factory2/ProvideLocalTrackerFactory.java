package com.dornevia.android.pa.di.factory2;

import android.content.Context;

import com.dornevia.android.pa.tracking.EventLogger;
import com.dornevia.android.pa.tracking.LocalStorageAnalyticsTracker;
import com.dornevia.android.sdk.DorneviaSdk;

public final class ProvideLocalTrackerFactory implements d.c.c_2<EventLogger> {
  private final TrackingModule module;

  private final e.a.a<Context> contextProvider;

  private final e.a.a<DorneviaSdk> sdkProvider;

  private final e.a.a<Boolean> enabledProvider;

  private final e.a.a<LocalStorageAnalyticsTracker> storageTrackerProvider;

  public ProvideLocalTrackerFactory(TrackingModule module, e.a.a<Context> contextProvider,
      e.a.a<DorneviaSdk> sdkProvider, e.a.a<Boolean> enabledProvider,
      e.a.a<LocalStorageAnalyticsTracker> storageTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sdkProvider = sdkProvider;
    this.enabledProvider = enabledProvider;
    this.storageTrackerProvider = storageTrackerProvider;
  }

  @Override
  public EventLogger get() {
    return provideLocalTracker(module, contextProvider.get(), sdkProvider.get(), enabledProvider.get(), storageTrackerProvider.get());
  }

  public static ProvideLocalTrackerFactory create(TrackingModule module,
      e.a.a<Context> contextProvider, e.a.a<DorneviaSdk> sdkProvider,
      e.a.a<Boolean> enabledProvider,
      e.a.a<LocalStorageAnalyticsTracker> storageTrackerProvider) {
    return new ProvideLocalTrackerFactory(module, contextProvider, sdkProvider, enabledProvider, storageTrackerProvider);
  }

  public static EventLogger provideLocalTracker(TrackingModule instance, Context context,
      DorneviaSdk sdk, boolean enabled, LocalStorageAnalyticsTracker storageTracker) {
    EventLogger logger = instance.provideTrackerManager(context, sdk, enabled, storageTracker);
    d.c.f_2.c(logger);
    return logger;
  }
}
