/*
 * Dagger factory that builds a TrackerHolder around an AppAnalyticsTracker: get takes the tracker
 * from the injected provider and hands it to newInstance, which can also be called directly.
 */
package com.dornevia.android.pa.util.components;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

public final class TrackerHolderFactory implements Factory<TrackerHolder> {
  private final Provider<AppAnalyticsTracker> trackerProvider;

  public TrackerHolderFactory(Provider<AppAnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static TrackerHolderFactory create(Provider<AppAnalyticsTracker> trackerProvider) {
    return new TrackerHolderFactory(trackerProvider);
  }

  public static TrackerHolder newInstance(AppAnalyticsTracker appAnalyticsTracker) {
    return new TrackerHolder(appAnalyticsTracker);
  }

  @Override
  public TrackerHolder get() {
    // Builds a new TrackerHolder on each call and reads the provider each time.
    return newInstance(trackerProvider.get());
  }
}
