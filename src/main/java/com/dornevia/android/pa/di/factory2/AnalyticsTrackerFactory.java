/*
 * Dagger factory that builds an AppAnalyticsTracker by handing five dependencies to
 * TrackingModule.provideTracker. The constructor only stores the module and the five providers.
 * Each get() call pulls a fresh value from every provider and passes them to the static
 * provideAnalyticsTracker, which rejects a null result. Nothing is cached here, so every get()
 * repeats all five provider calls and the module call.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.dornevia.android.pa.program2.ProgramResourceFactory;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.tracking.EventLogger;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool;

public final class AnalyticsTrackerFactory implements Factory<AppAnalyticsTracker> {
  private final TrackingModule module;

  private final Provider<ProgramResourceFactory> sessionProvider;

  private final Provider<CoroutineScopeOwner> storageProvider;

  private final Provider<ResourceResolver> utilProvider;

  private final Provider<SoundMixerCalculatorPool> trackerProvider;

  private final Provider<EventLogger> localTrackerProvider;

  public AnalyticsTrackerFactory(TrackingModule module,
      Provider<ProgramResourceFactory> sessionProvider, Provider<CoroutineScopeOwner> storageProvider,
      Provider<ResourceResolver> utilProvider, Provider<SoundMixerCalculatorPool> trackerProvider,
      Provider<EventLogger> localTrackerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.utilProvider = utilProvider;
    this.trackerProvider = trackerProvider;
    this.localTrackerProvider = localTrackerProvider;
  }

  @Override
  public AppAnalyticsTracker get() {
    // Arguments go in provideTracker's parameter order: ProgramResourceFactory,
    // CoroutineScopeOwner, ResourceResolver, SoundMixerCalculatorPool, EventLogger. A null
    // provider stored by the constructor fails here with NullPointerException.
    return provideAnalyticsTracker(module, sessionProvider.get(), storageProvider.get(), utilProvider.get(), trackerProvider.get(), localTrackerProvider.get());
  }

  /**
   * Static alias for the constructor that performs no checks, so a bad provider only shows up once
   * get() runs.
   */
  public static AnalyticsTrackerFactory create(TrackingModule module,
      Provider<ProgramResourceFactory> sessionProvider,
      Provider<CoroutineScopeOwner> storageProvider, Provider<ResourceResolver> utilProvider,
      Provider<SoundMixerCalculatorPool> trackerProvider,
      Provider<EventLogger> localTrackerProvider) {
    return new AnalyticsTrackerFactory(module, sessionProvider, storageProvider, utilProvider, trackerProvider, localTrackerProvider);
  }

  /**
   * Callable directly when the five dependencies are already in hand, with no providers involved.
   */
  public static AppAnalyticsTracker provideAnalyticsTracker(TrackingModule instance,
      ProgramResourceFactory session, CoroutineScopeOwner storage, ResourceResolver util,
      SoundMixerCalculatorPool tracker, EventLogger localTracker) {
    AppAnalyticsTracker analyticsTracker = instance.provideTracker(session, storage, util, tracker, localTracker);
    // A null tracker from the module throws NullPointerException here, so null never reaches the
    // code that asked for a tracker.
    Preconditions.checkNotNullFromProvides(analyticsTracker);
    return analyticsTracker;
  }
}
