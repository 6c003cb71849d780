package com.dornevia.android.pa.util.components;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

public final class TrackingHelperFactory implements Factory<TrackerHolder> {
  private final Provider<AppAnalyticsTracker> trackerProvider;

  public TrackingHelperFactory(Provider<AppAnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static TrackingHelperFactory create(Provider<AppAnalyticsTracker> trackerProvider) {
    return new TrackingHelperFactory(trackerProvider);
  }

  /**
   * Static, so a tracker holder can be built directly from a tracker.
   */
  public static TrackerHolder newInstance(AppAnalyticsTracker appAnalyticsTracker) {
    return new TrackerHolder(appAnalyticsTracker);
  }

  @Override
  public TrackerHolder get() {
    // Each call builds a new TrackerHolder. Nothing is cached here.
    return newInstance(trackerProvider.get());
  }
}
