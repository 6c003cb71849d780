/*
 * Builds BatteryViewModel objects from six injected providers. The constructor or create stores
 * the providers without resolving them. Each get() then asks every provider for a value and hands
 * the six results, in a fixed positional order, to newInstance, which calls the BatteryViewModel
 * constructor. No view model is cached, so every get() yields a new one.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.dashboard.status.StatusIconProvider;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.gain.DeviceProtocolFactory;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class BatteryViewModelFactory implements Factory<BatteryViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<CoroutineScopeOwner> sdkSessionProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<StatusIconProvider> batteryProvider;

  private final Provider<DeviceProtocolFactory> sdkStatusProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so a failing provider only fails
   * when a view model is requested.
   */
  public BatteryViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<HomeRouter> routerProvider, Provider<StatusIconProvider> batteryProvider,
      Provider<DeviceProtocolFactory> sdkStatusProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.routerProvider = routerProvider;
    this.batteryProvider = batteryProvider;
    this.sdkStatusProvider = sdkStatusProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public BatteryViewModel get() {
    // Java evaluates these arguments left to right, so providers are read in constructor order; if
    // any get() throws, no view model is built.
    return newInstance(interactorProvider.get(), sdkSessionProvider.get(), routerProvider.get(), batteryProvider.get(), sdkStatusProvider.get(), trackerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same six providers.
   */
  public static BatteryViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<HomeRouter> routerProvider, Provider<StatusIconProvider> batteryProvider,
      Provider<DeviceProtocolFactory> sdkStatusProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    return new BatteryViewModelFactory(interactorProvider, sdkSessionProvider, routerProvider, batteryProvider, sdkStatusProvider, trackerProvider);
  }

  /**
   * Builds a view model from already resolved values, without providers; the argument order must
   * match the BatteryViewModel constructor.
   */
  public static BatteryViewModel newInstance(DorneviaSdkInteractor interactor,
      CoroutineScopeOwner sdkSession, HomeRouter router, StatusIconProvider battery,
      DeviceProtocolFactory sdkStatus, AppAnalyticsTracker tracker) {
    return new BatteryViewModel(interactor, sdkSession, router, battery, sdkStatus, tracker);
  }
}
