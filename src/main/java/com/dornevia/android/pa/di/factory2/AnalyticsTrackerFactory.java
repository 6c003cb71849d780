package com.dornevia.android.pa.di.factory2;

import com.dornevia.android.pa.program2.ProgramResourceFactory;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.tracking.EventLogger;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.mixer.SoundMixerCalculatorPool;

public final class AnalyticsTrackerFactory implements d.c.c_2<AppAnalyticsTracker> {
  private final TrackingModule module;

  private final e.a.a<ProgramResourceFactory> sessionProvider;

  private final e.a.a<CoroutineScopeOwner> storageProvider;

  private final e.a.a<ResourceResolver> utilProvider;

  private final e.a.a<SoundMixerCalculatorPool> trackerProvider;

  private final e.a.a<EventLogger> localTrackerProvider;

  public AnalyticsTrackerFactory(TrackingModule module,
      e.a.a<ProgramResourceFactory> sessionProvider, e.a.a<CoroutineScopeOwner> storageProvider,
      e.a.a<ResourceResolver> utilProvider, e.a.a<SoundMixerCalculatorPool> trackerProvider,
      e.a.a<EventLogger> localTrackerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.utilProvider = utilProvider;
    this.trackerProvider = trackerProvider;
    this.localTrackerProvider = localTrackerProvider;
  }

  @Override
  public AppAnalyticsTracker get() {
    return provideAnalyticsTracker(module, sessionProvider.get(), storageProvider.get(), utilProvider.get(), trackerProvider.get(), localTrackerProvider.get());
  }

  public static AnalyticsTrackerFactory create(TrackingModule module,
      e.a.a<ProgramResourceFactory> sessionProvider,
      e.a.a<CoroutineScopeOwner> storageProvider, e.a.a<ResourceResolver> utilProvider,
      e.a.a<SoundMixerCalculatorPool> trackerProvider,
      e.a.a<EventLogger> localTrackerProvider) {
    return new AnalyticsTrackerFactory(module, sessionProvider, storageProvider, utilProvider, trackerProvider, localTrackerProvider);
  }

  public static AppAnalyticsTracker provideAnalyticsTracker(TrackingModule instance,
      ProgramResourceFactory session, CoroutineScopeOwner storage, ResourceResolver util,
      SoundMixerCalculatorPool tracker, EventLogger localTracker) {
    AppAnalyticsTracker analyticsTracker = instance.provideTracker(session, storage, util, tracker, localTracker);
    d.c.f_2.c(analyticsTracker);
    return analyticsTracker;
  }
}
