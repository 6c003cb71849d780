/*
 * Builds InAppPairingViewModel instances for Dagger from eight held providers, among them a Google
 * Play services location SettingsClient and the pairing repository. get() calls each provider
 * once, in constructor order, and passes the results through newInstance to the view model
 * constructor. Nothing is cached here, so the bindings decide which dependencies view models
 * share. create is a static equivalent of the constructor.
 */
package com.dornevia.android.pa.ui.inapppairing;

import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.router.inapppairing.InAppPairingRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.ui.inapppairing.pairingstore.PairingRepository;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppPairingViewModelFactory implements Factory<InAppPairingViewModel> {
  private final Provider<InAppPairingRouter> routerProvider;

  /**
   * Typed as the Play services location SettingsClient, the same class that
   * AskForPermissionsFragmentInjector writes into its fragment.
   */
  private final Provider<com.google.android.gms.location.SettingsClient> locationClientProvider;

  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  private final Provider<ConsentSettings> consentSettingsProvider;

  /**
   * Whether each view model gets its own BinauralDevicePairer depends on the provider bound here.
   * BinauralDevicePairerFactory, for one, creates a new instance on each call.
   */
  private final Provider<BinauralDevicePairer> binauralDevicePairerProvider;

  private final Provider<Toggle> demoSpecificationProvider;

  private final Provider<PairingRepository> pairingRepositoryProvider;

  /**
   * Only stores the eight providers; none is called until get().
   */
  public InAppPairingViewModelFactory(Provider<InAppPairingRouter> routerProvider,
      Provider<com.google.android.gms.location.SettingsClient> locationClientProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<AppAnalyticsTracker> trackerProvider,
      Provider<ConsentSettings> consentSettingsProvider,
      Provider<BinauralDevicePairer> binauralDevicePairerProvider, Provider<Toggle> demoSpecificationProvider,
      Provider<PairingRepository> pairingRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.locationClientProvider = locationClientProvider;
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.trackerProvider = trackerProvider;
    this.consentSettingsProvider = consentSettingsProvider;
    this.binauralDevicePairerProvider = binauralDevicePairerProvider;
    this.demoSpecificationProvider = demoSpecificationProvider;
    this.pairingRepositoryProvider = pairingRepositoryProvider;
  }

  public static InAppPairingViewModelFactory create(
      Provider<InAppPairingRouter> routerProvider,
      Provider<com.google.android.gms.location.SettingsClient> locationClientProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<AppAnalyticsTracker> trackerProvider,
      Provider<ConsentSettings> consentSettingsProvider,
      Provider<BinauralDevicePairer> binauralDevicePairerProvider, Provider<Toggle> demoSpecificationProvider,
      Provider<PairingRepository> pairingRepositoryProvider) {
    return new InAppPairingViewModelFactory(routerProvider, locationClientProvider, coroutineScopeOwnerProvider, trackerProvider, consentSettingsProvider, binauralDevicePairerProvider, demoSpecificationProvider, pairingRepositoryProvider);
  }

  /**
   * Forwards its arguments unchanged, so a caller may pass any BinauralDevicePairer here in place
   * of what the provider would produce.
   */
  public static InAppPairingViewModel newInstance(InAppPairingRouter router,
      com.google.android.gms.location.SettingsClient locationClient, CoroutineScopeOwner coroutineScopeOwner,
      AppAnalyticsTracker tracker, ConsentSettings consentSettings, BinauralDevicePairer binauralDevicePairer,
      Toggle demoSpecification, PairingRepository pairingRepository) {
    return new InAppPairingViewModel(router, locationClient, coroutineScopeOwner, tracker, consentSettings, binauralDevicePairer, demoSpecification, pairingRepository);
  }

  @Override
  public InAppPairingViewModel get() {
    // Each call builds a new view model from one get() per provider, taken left to right. If a
    // provider throws, the later providers are not asked and nothing is returned.
    return newInstance(routerProvider.get(), locationClientProvider.get(), coroutineScopeOwnerProvider.get(), trackerProvider.get(), consentSettingsProvider.get(), binauralDevicePairerProvider.get(), demoSpecificationProvider.get(), pairingRepositoryProvider.get());
  }
}
