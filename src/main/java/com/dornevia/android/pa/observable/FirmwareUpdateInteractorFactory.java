/*
 * Dagger factory for FirmwareUpdateInteractor. It keeps four providers and resolves them only
 * inside get(), then hands the results to the constructor. create wraps providers without
 * resolving them. newInstance builds directly from ready objects, which is useful where no
 * injector is present.
 */
package com.dornevia.android.pa.observable;

import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareUpdateInteractorFactory implements Factory<FirmwareUpdateInteractor> {
  /**
   * Every dependency is held as a Provider, so nothing is created when the factory is built, only
   * when an interactor is requested.
   */
  private final Provider<DorneviaSdk> dorneviaSdk;

  private final Provider<CoroutineScopeOwner> coroutineScopeOwner;

  private final Provider<AppAnalyticsTracker> appAnalyticsTracker;

  private final Provider<FirmwareUpdateChecker> firmwareUpdateChecker;

  public FirmwareUpdateInteractorFactory(
      Provider<DorneviaSdk> dorneviaSdk,
      Provider<CoroutineScopeOwner> coroutineScopeOwner,
      Provider<AppAnalyticsTracker> appAnalyticsTracker,
      Provider<FirmwareUpdateChecker> firmwareUpdateChecker) {
    this.dorneviaSdk = dorneviaSdk;
    this.coroutineScopeOwner = coroutineScopeOwner;
    this.appAnalyticsTracker = appAnalyticsTracker;
    this.firmwareUpdateChecker = firmwareUpdateChecker;
  }

  /**
   * Stores the providers and calls none of them, so a provider that fails at resolution time is
   * seen only on the first get().
   */
  public static FirmwareUpdateInteractorFactory create(
      Provider<DorneviaSdk> dorneviaSdk,
      Provider<CoroutineScopeOwner> coroutineScopeOwner,
      Provider<AppAnalyticsTracker> appAnalyticsTracker,
      Provider<FirmwareUpdateChecker> firmwareUpdateChecker) {
    return new FirmwareUpdateInteractorFactory(
        dorneviaSdk, coroutineScopeOwner, appAnalyticsTracker, firmwareUpdateChecker);
  }

  /**
   * Parameter order must match the interactor's constructor; all four are passed as received,
   * without null checks.
   */
  public static FirmwareUpdateInteractor newInstance(
      DorneviaSdk dorneviaSdk,
      CoroutineScopeOwner coroutineScopeOwner,
      AppAnalyticsTracker appAnalyticsTracker,
      FirmwareUpdateChecker firmwareUpdateChecker) {
    return new FirmwareUpdateInteractor(
        dorneviaSdk, coroutineScopeOwner, appAnalyticsTracker, firmwareUpdateChecker);
  }

  @Override
  public FirmwareUpdateInteractor get() {
    // Each get() calls all four providers once, in field order, and returns a new interactor;
    // reuse of the SDK, tracker or checker depends on how those are bound.
    return newInstance(
        dorneviaSdk.get(),
        coroutineScopeOwner.get(),
        appAnalyticsTracker.get(),
        firmwareUpdateChecker.get());
  }
}
