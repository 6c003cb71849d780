/*
 * Dagger factory for ConnectionRouterImpl: create stores a tracker provider, and each get asks
 * that provider for an AppAnalyticsTracker and hands it to newInstance.
 */
package com.dornevia.android.pa.router.connection;

import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionRouterImpl_Factory implements Factory<ConnectionRouterImpl> {
  private final Provider<AppAnalyticsTracker> trackerManagerProvider;

  public ConnectionRouterImpl_Factory(Provider<AppAnalyticsTracker> trackerManagerProvider) {
    this.trackerManagerProvider = trackerManagerProvider;
  }

  @Override
  public ConnectionRouterImpl get() {
    // A new router is built on every call, and the provider's own scoping decides whether those
    // routers share one tracker.
    return newInstance(trackerManagerProvider.get());
  }

  public static ConnectionRouterImpl_Factory create(Provider<AppAnalyticsTracker> trackerManagerProvider) {
    return new ConnectionRouterImpl_Factory(trackerManagerProvider);
  }

  public static ConnectionRouterImpl newInstance(AppAnalyticsTracker trackerManager) {
    return new ConnectionRouterImpl(trackerManager);
  }
}
