package com.dornevia.android.pa.util.components;

import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

public final class TrackingHelperFactory implements d.c.c_2<TrackerHolder> {
  private final e.a.a<AppAnalyticsTracker> trackerProvider;

  public TrackingHelperFactory(e.a.a<AppAnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static TrackingHelperFactory create(e.a.a<AppAnalyticsTracker> trackerProvider) {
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
