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

/**
 * Assembles the pairing connection view model from fourteen providers. All of them are resolved
 * again on each get() call.
 */
public final class InAppPairingConnectionViewModelFactory implements Factory<InAppPairingConnectionViewModel> {
  private final Provider<SimpleConnectionStateInteractor> interactorProvider;

  private final Provider<ConsentManagerImpl> stateStoreProvider;

  private final Provider<ConsentValidator> settingsProvider;

  private final Provider<InAppPairingRouter> routerProvider;

  private final Provider<CoroutineScopeOwner> sdkClientProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  /**
   * This factory passes the returned array, and the device list below, on without copying them. A
   * change the view model makes is visible to anything else holding the same object.
   */
  private final Provider<int[]> deviceCodesProvider;

  private final Provider<ResourceResolver> pairingHelperProvider;

  private final Provider<ArrayList<HaBrandConfiguration>> devicesProvider;

  private final Provider<AppPreferences> pairingPolicyProvider;

  private final Provider<ConnectionResolver> appStateProvider;

  private final Provider<DemoMapCache> errorMapperProvider;

  private final Provider<ResourceCacheProvider> connectionMonitorProvider;

  private final Provider<FirmwareUpdateChecker> bleScannerProvider;

  public InAppPairingConnectionViewModelFactory(
      Provider<SimpleConnectionStateInteractor> interactorProvider,
      Provider<ConsentManagerImpl> stateStoreProvider,
      Provider<ConsentValidator> settingsProvider,
      Provider<InAppPairingRouter> routerProvider,
      Provider<CoroutineScopeOwner> sdkClientProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<int[]> deviceCodesProvider,
      Provider<ResourceResolver> pairingHelperProvider,
      Provider<ArrayList<HaBrandConfiguration>> devicesProvider,
      Provider<AppPreferences> pairingPolicyProvider,
      Provider<ConnectionResolver> appStateProvider,
      Provider<DemoMapCache> errorMapperProvider,
      Provider<ResourceCacheProvider> connectionMonitorProvider,
      Provider<FirmwareUpdateChecker> bleScannerProvider) {
    this.interactorProvider = interactorProvider;
    this.stateStoreProvider = stateStoreProvider;
    this.settingsProvider = settingsProvider;
    this.routerProvider = routerProvider;
    this.sdkClientProvider = sdkClientProvider;
    this.trackerProvider = trackerProvider;
    this.deviceCodesProvider = deviceCodesProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.devicesProvider = devicesProvider;
    this.pairingPolicyProvider = pairingPolicyProvider;
    this.appStateProvider = appStateProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.bleScannerProvider = bleScannerProvider;
  }

  public static InAppPairingConnectionViewModelFactory create(
      Provider<SimpleConnectionStateInteractor> interactorProvider,
      Provider<ConsentManagerImpl> stateStoreProvider,
      Provider<ConsentValidator> settingsProvider,
      Provider<InAppPairingRouter> routerProvider,
      Provider<CoroutineScopeOwner> sdkClientProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<int[]> deviceCodesProvider,
      Provider<ResourceResolver> pairingHelperProvider,
      Provider<ArrayList<HaBrandConfiguration>> devicesProvider,
      Provider<AppPreferences> pairingPolicyProvider,
      Provider<ConnectionResolver> appStateProvider,
      Provider<DemoMapCache> errorMapperProvider,
      Provider<ResourceCacheProvider> connectionMonitorProvider,
      Provider<FirmwareUpdateChecker> bleScannerProvider) {
    return new InAppPairingConnectionViewModelFactory(interactorProvider, stateStoreProvider, settingsProvider, routerProvider, sdkClientProvider, trackerProvider, deviceCodesProvider, pairingHelperProvider, devicesProvider, pairingPolicyProvider, appStateProvider, errorMapperProvider, connectionMonitorProvider, bleScannerProvider);
  }

  /**
   * The fourteen positional arguments must keep the same order as the
   * InAppPairingConnectionViewModel constructor. This order also fixes the order in which get()
   * resolves the providers.
   */
  public static InAppPairingConnectionViewModel newInstance(
      SimpleConnectionStateInteractor interactor, ConsentManagerImpl stateStore,
      ConsentValidator settings, InAppPairingRouter router, CoroutineScopeOwner sdkClient,
      AppAnalyticsTracker tracker, int[] deviceCodes, ResourceResolver pairingHelper,
      ArrayList<HaBrandConfiguration> devices, AppPreferences pairingPolicy,
      ConnectionResolver appState, DemoMapCache errorMapper, ResourceCacheProvider connectionMonitor,
      FirmwareUpdateChecker bleScanner) {
    return new InAppPairingConnectionViewModel(interactor, stateStore, settings, router, sdkClient, tracker, deviceCodes, pairingHelper, devices, pairingPolicy, appState, errorMapper, connectionMonitor, bleScanner);
  }

  @Override
  public InAppPairingConnectionViewModel get() {
    // Java evaluates arguments left to right. If one provider throws, the providers after it are
    // never called and no view model is created.
    return newInstance(interactorProvider.get(), stateStoreProvider.get(), settingsProvider.get(), routerProvider.get(), sdkClientProvider.get(), trackerProvider.get(), deviceCodesProvider.get(), pairingHelperProvider.get(), devicesProvider.get(), pairingPolicyProvider.get(), appStateProvider.get(), errorMapperProvider.get(), connectionMonitorProvider.get(), bleScannerProvider.get());
  }
}
