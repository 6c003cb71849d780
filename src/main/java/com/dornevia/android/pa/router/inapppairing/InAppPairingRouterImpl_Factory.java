/*
 * Dagger factory for InAppPairingRouterImpl: create keeps an AppAnalyticsTracker provider, and get
 * asks it for a tracker on every call and builds a fresh router through newInstance.
 */
package com.dornevia.android.pa.router.inapppairing;

import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppPairingRouterImpl_Factory implements Factory<InAppPairingRouterImpl> {
  private final Provider<AppAnalyticsTracker> trackerManagerProvider;

  public InAppPairingRouterImpl_Factory(Provider<AppAnalyticsTracker> trackerManagerProvider) {
    this.trackerManagerProvider = trackerManagerProvider;
  }

  @Override
  public InAppPairingRouterImpl get() {
    return newInstance(trackerManagerProvider.get());
  }

  public static InAppPairingRouterImpl_Factory create(Provider<AppAnalyticsTracker> trackerManagerProvider) {
    return new InAppPairingRouterImpl_Factory(trackerManagerProvider);
  }

  /**
   * Builds a router directly from a tracker the caller already holds, without going through the
   * provider.
   */
  public static InAppPairingRouterImpl newInstance(AppAnalyticsTracker trackerManager) {
    return new InAppPairingRouterImpl(trackerManager);
  }
}
