/*
 * Dagger factory for FirmwareUpdaterRouterImpl: create wraps an AppAnalyticsTracker provider, and
 * each get obtains a tracker from it and builds a router through newInstance.
 */
package com.dornevia.android.pa.router.firmware_update;

import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareUpdaterRouterImpl_Factory implements Factory<FirmwareUpdaterRouterImpl> {
  private final Provider<AppAnalyticsTracker> trackerManagerProvider;

  public FirmwareUpdaterRouterImpl_Factory(Provider<AppAnalyticsTracker> trackerManagerProvider) {
    this.trackerManagerProvider = trackerManagerProvider;
  }

  @Override
  public FirmwareUpdaterRouterImpl get() {
    // Nothing is cached here, so each call yields a new router, and the provider decides whether
    // the tracker it supplies is shared between them.
    return newInstance(trackerManagerProvider.get());
  }

  public static FirmwareUpdaterRouterImpl_Factory create(Provider<AppAnalyticsTracker> trackerManagerProvider) {
    return new FirmwareUpdaterRouterImpl_Factory(trackerManagerProvider);
  }

  public static FirmwareUpdaterRouterImpl newInstance(AppAnalyticsTracker trackerManager) {
    return new FirmwareUpdaterRouterImpl(trackerManager);
  }
}
