/*
 * Builds InAppPairingConnectionViewModel instances for Dagger from fourteen held providers. The
 * constructor or the static create only stores the providers. get() asks each provider for one
 * value in the view model's constructor order and forwards all fourteen values to newInstance,
 * which calls that constructor. Nothing is cached or checked here, so the bound providers alone
 * decide whether each dependency is shared or fresh and whether it can be null. That includes the
 * int array and the list of brand configurations. Code that already holds the values can call
 * newInstance directly.
 */
package com.dornevia.android.pa.ui.inapppairing;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.consent.manager.ConsentValidator;
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.preferences.DemoMapCache;
import com.dornevia.android.pa.program2.ResourceCacheProvider;
import com.dornevia.android.pa.router.inapppairing.InAppPairingRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.ConnectionResolver;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.ArrayList;

public final class InAppPairingConnectionViewModelFactory implements Factory<InAppPairingConnectionViewModel> {
  private final Provider<SimpleConnectionStateInteractor> interactorProvider;

  private final Provider<ConsentManagerImpl> consentManagerProvider;

  private final Provider<ConsentValidator> consentValidatorProvider;

  private final Provider<InAppPairingRouter> routerProvider;

  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  /**
   * The array from this provider reaches the view model as the same reference, with no copy made
   * here. If the provider hands the same array to other holders, a write to it by any of them is
   * seen by all.
   */
  private final Provider<int[]> deviceCodesProvider;

  private final Provider<ResourceResolver> resourceResolverProvider;

  /**
   * As with the device codes, the list reference goes through unchanged. The binding decides
   * whether each get() returns a fresh list or a shared one.
   */
  private final Provider<ArrayList<HaBrandConfiguration>> devicesProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ConnectionResolver> connectionResolverProvider;

  private final Provider<DemoMapCache> demoMapCacheProvider;

  private final Provider<ResourceCacheProvider> resourceCacheProviderProvider;

  private final Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider;

  /**
   * Stores references only; no provider is called until get(), so building this factory never
   * creates a dependency.
   */
  public InAppPairingConnectionViewModelFactory(
      Provider<SimpleConnectionStateInteractor> interactorProvider,
      Provider<ConsentManagerImpl> consentManagerProvider,
      Provider<ConsentValidator> consentValidatorProvider,
      Provider<InAppPairingRouter> routerProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<int[]> deviceCodesProvider,
      Provider<ResourceResolver> resourceResolverProvider,
      Provider<ArrayList<HaBrandConfiguration>> devicesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ConnectionResolver> connectionResolverProvider,
      Provider<DemoMapCache> demoMapCacheProvider,
      Provider<ResourceCacheProvider> resourceCacheProviderProvider,
      Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider) {
    this.interactorProvider = interactorProvider;
    this.consentManagerProvider = consentManagerProvider;
    this.consentValidatorProvider = consentValidatorProvider;
    this.routerProvider = routerProvider;
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.trackerProvider = trackerProvider;
    this.deviceCodesProvider = deviceCodesProvider;
    this.resourceResolverProvider = resourceResolverProvider;
    this.devicesProvider = devicesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.connectionResolverProvider = connectionResolverProvider;
    this.demoMapCacheProvider = demoMapCacheProvider;
    this.resourceCacheProviderProvider = resourceCacheProviderProvider;
    this.firmwareUpdateCheckerProvider = firmwareUpdateCheckerProvider;
  }

  /**
   * Same as the constructor; each call returns a new factory.
   */
  public static InAppPairingConnectionViewModelFactory create(
      Provider<SimpleConnectionStateInteractor> interactorProvider,
      Provider<ConsentManagerImpl> consentManagerProvider,
      Provider<ConsentValidator> consentValidatorProvider,
      Provider<InAppPairingRouter> routerProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<int[]> deviceCodesProvider,
      Provider<ResourceResolver> resourceResolverProvider,
      Provider<ArrayList<HaBrandConfiguration>> devicesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ConnectionResolver> connectionResolverProvider,
      Provider<DemoMapCache> demoMapCacheProvider,
      Provider<ResourceCacheProvider> resourceCacheProviderProvider,
      Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider) {
    return new InAppPairingConnectionViewModelFactory(interactorProvider, consentManagerProvider, consentValidatorProvider, routerProvider, coroutineScopeOwnerProvider, trackerProvider, deviceCodesProvider, resourceResolverProvider, devicesProvider, appPreferencesProvider, connectionResolverProvider, demoMapCacheProvider, resourceCacheProviderProvider, firmwareUpdateCheckerProvider);
  }

  /**
   * Parameter order must match both the get() call and the view model constructor. The list is
   * typed as the concrete ArrayList, so a provider of another List implementation does not fit.
   */
  public static InAppPairingConnectionViewModel newInstance(
      SimpleConnectionStateInteractor interactor, ConsentManagerImpl consentManager,
      ConsentValidator consentValidator, InAppPairingRouter router, CoroutineScopeOwner coroutineScopeOwner,
      AppAnalyticsTracker tracker, int[] deviceCodes, ResourceResolver resourceResolver,
      ArrayList<HaBrandConfiguration> devices, AppPreferences appPreferences,
      ConnectionResolver connectionResolver, DemoMapCache demoMapCache, ResourceCacheProvider resourceCacheProvider,
      FirmwareUpdateChecker firmwareUpdateChecker) {
    return new InAppPairingConnectionViewModel(interactor, consentManager, consentValidator, router, coroutineScopeOwner, tracker, deviceCodes, resourceResolver, devices, appPreferences, connectionResolver, demoMapCache, resourceCacheProvider, firmwareUpdateChecker);
  }

  @Override
  public InAppPairingConnectionViewModel get() {
    // Calls each provider once, strictly left to right, and builds a new view model on every call.
    // If one provider throws, the later providers are never called and no view model is built.
    return newInstance(interactorProvider.get(), consentManagerProvider.get(), consentValidatorProvider.get(), routerProvider.get(), coroutineScopeOwnerProvider.get(), trackerProvider.get(), deviceCodesProvider.get(), resourceResolverProvider.get(), devicesProvider.get(), appPreferencesProvider.get(), connectionResolverProvider.get(), demoMapCacheProvider.get(), resourceCacheProviderProvider.get(), firmwareUpdateCheckerProvider.get());
  }
}
