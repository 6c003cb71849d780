/*
 * Dagger factory for HomeRouterImpl: create stores an AppAnalyticsTracker provider, and each get
 * fetches a tracker from it and passes it to newInstance to build the router.
 */
package com.dornevia.android.pa.router.home;

import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRouterImpl_Factory implements Factory<HomeRouterImpl> {
  private final Provider<AppAnalyticsTracker> trackerManagerProvider;

  public HomeRouterImpl_Factory(Provider<AppAnalyticsTracker> trackerManagerProvider) {
    this.trackerManagerProvider = trackerManagerProvider;
  }

  @Override
  public HomeRouterImpl get() {
    // A new router is made per call, and whether trackers are shared rests on the provider's
    // scoping.
    return newInstance(trackerManagerProvider.get());
  }

  public static HomeRouterImpl_Factory create(Provider<AppAnalyticsTracker> trackerManagerProvider) {
    return new HomeRouterImpl_Factory(trackerManagerProvider);
  }

  public static HomeRouterImpl newInstance(AppAnalyticsTracker trackerManager) {
    return new HomeRouterImpl(trackerManager);
  }
}
