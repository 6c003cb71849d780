/*
 * Dagger factory for ConsentRouterImpl: create keeps a provider of AppAnalyticsTracker, and get
 * pulls a tracker from it and passes it to newInstance, which calls the constructor.
 */
package com.dornevia.android.pa.router.consent;

import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentRouterImpl_Factory implements Factory<ConsentRouterImpl> {
  private final Provider<AppAnalyticsTracker> trackerManagerProvider;

  public ConsentRouterImpl_Factory(Provider<AppAnalyticsTracker> trackerManagerProvider) {
    this.trackerManagerProvider = trackerManagerProvider;
  }

  @Override
  public ConsentRouterImpl get() {
    return newInstance(trackerManagerProvider.get());
  }

  public static ConsentRouterImpl_Factory create(Provider<AppAnalyticsTracker> trackerManagerProvider) {
    return new ConsentRouterImpl_Factory(trackerManagerProvider);
  }

  /**
   * Builds a router from a tracker the caller already holds, skipping the provider.
   */
  public static ConsentRouterImpl newInstance(AppAnalyticsTracker trackerManager) {
    return new ConsentRouterImpl(trackerManager);
  }
}
