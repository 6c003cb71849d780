package com.dornevia.android.pa.ui.inapppairing;

import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.router.inapppairing.InAppPairingRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.ui.inapppairing.pairingstore.PairingRepository;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies InAppPairingViewModel. Every get() resolves all eight providers and builds a new view
 * model.
 */
public final class InAppPairingViewModelFactory implements Factory<InAppPairingViewModel> {
  private final Provider<InAppPairingRouter> routerProvider;

  private final Provider<com.google.android.gms.location.SettingsClient> locationClientProvider;

  private final Provider<CoroutineScopeOwner> sdkClientProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  private final Provider<ConsentSettings> pairingConfigProvider;

  /**
   * Whether each view model gets its own BinauralDevicePairer depends on the provider bound here.
   * InAppPairingHelperFactory, for one, creates a new instance on each call.
   */
  private final Provider<BinauralDevicePairer> helperProvider;

  private final Provider<Toggle> connectionProvider;

  private final Provider<PairingRepository> viewStateProvider;

  public InAppPairingViewModelFactory(Provider<InAppPairingRouter> routerProvider,
      Provider<com.google.android.gms.location.SettingsClient> locationClientProvider,
      Provider<CoroutineScopeOwner> sdkClientProvider, Provider<AppAnalyticsTracker> trackerProvider,
      Provider<ConsentSettings> pairingConfigProvider,
      Provider<BinauralDevicePairer> helperProvider, Provider<Toggle> connectionProvider,
      Provider<PairingRepository> viewStateProvider) {
    this.routerProvider = routerProvider;
    this.locationClientProvider = locationClientProvider;
    this.sdkClientProvider = sdkClientProvider;
    this.trackerProvider = trackerProvider;
    this.pairingConfigProvider = pairingConfigProvider;
    this.helperProvider = helperProvider;
    this.connectionProvider = connectionProvider;
    this.viewStateProvider = viewStateProvider;
  }

  public static InAppPairingViewModelFactory create(
      Provider<InAppPairingRouter> routerProvider,
      Provider<com.google.android.gms.location.SettingsClient> locationClientProvider,
      Provider<CoroutineScopeOwner> sdkClientProvider, Provider<AppAnalyticsTracker> trackerProvider,
      Provider<ConsentSettings> pairingConfigProvider,
      Provider<BinauralDevicePairer> helperProvider, Provider<Toggle> connectionProvider,
      Provider<PairingRepository> viewStateProvider) {
    return new InAppPairingViewModelFactory(routerProvider, locationClientProvider, sdkClientProvider, trackerProvider, pairingConfigProvider, helperProvider, connectionProvider, viewStateProvider);
  }

  /**
   * Argument order must match the InAppPairingViewModel constructor.
   */
  public static InAppPairingViewModel newInstance(InAppPairingRouter router,
      com.google.android.gms.location.SettingsClient locationClient, CoroutineScopeOwner sdkClient,
      AppAnalyticsTracker tracker, ConsentSettings pairingConfig, BinauralDevicePairer helper,
      Toggle connection, PairingRepository viewState) {
    return new InAppPairingViewModel(router, locationClient, sdkClient, tracker, pairingConfig, helper, connection, viewState);
  }

  @Override
  public InAppPairingViewModel get() {
    // Providers are called left to right. An exception from any of them aborts creation, and no
    // view model is returned.
    return newInstance(routerProvider.get(), locationClientProvider.get(), sdkClientProvider.get(), trackerProvider.get(), pairingConfigProvider.get(), helperProvider.get(), connectionProvider.get(), viewStateProvider.get());
  }
}
