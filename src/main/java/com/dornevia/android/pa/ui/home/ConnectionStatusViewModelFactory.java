/*
 * Builds ConnectionStatusViewModel objects from seven injected providers. Construction only keeps
 * the providers. Each get() resolves all seven and passes them by position to newInstance, which
 * calls the view model constructor. Every get() produces a separate view model, since nothing is
 * cached here.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.ui.inapppairing.pairingstore.PairingRepository;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.pa.dashboard.status.StatusIconProvider;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.gain.DeviceProtocolFactory;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConnectionStatusViewModelFactory implements Factory<ConnectionStatusViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<CoroutineScopeOwner> sdkSessionProvider;

  private final Provider<PairingRepository> pairingProvider;

  private final Provider<DeviceProtocolFactory> sdkStatusProvider;

  private final Provider<StatusIconProvider> batteryProvider;

  private final Provider<ResourceResolver> utilProvider;

  private final Provider<HomeRouter> routerProvider;

  /**
   * Keeps providers unresolved until get(). Each of the seven has a distinct type, so if this
   * list, get() and newInstance fall out of order, the result is a compile error rather than a
   * swapped value.
   */
  public ConnectionStatusViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<PairingRepository> pairingProvider,
      Provider<DeviceProtocolFactory> sdkStatusProvider,
      Provider<StatusIconProvider> batteryProvider, Provider<ResourceResolver> utilProvider,
      Provider<HomeRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.pairingProvider = pairingProvider;
    this.sdkStatusProvider = sdkStatusProvider;
    this.batteryProvider = batteryProvider;
    this.utilProvider = utilProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ConnectionStatusViewModel get() {
    // Resolves providers in declaration order, left to right; an exception from any of them stops
    // construction before the view model constructor runs.
    return newInstance(interactorProvider.get(), sdkSessionProvider.get(), pairingProvider.get(), sdkStatusProvider.get(), batteryProvider.get(), utilProvider.get(), routerProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same seven providers.
   */
  public static ConnectionStatusViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<PairingRepository> pairingProvider,
      Provider<DeviceProtocolFactory> sdkStatusProvider,
      Provider<StatusIconProvider> batteryProvider, Provider<ResourceResolver> utilProvider,
      Provider<HomeRouter> routerProvider) {
    return new ConnectionStatusViewModelFactory(interactorProvider, sdkSessionProvider, pairingProvider, sdkStatusProvider, batteryProvider, utilProvider, routerProvider);
  }

  /**
   * Builds a view model directly from resolved values, so it can be used without providers; get()
   * delegates here.
   */
  public static ConnectionStatusViewModel newInstance(DorneviaSdkInteractor interactor,
      CoroutineScopeOwner sdkSession, PairingRepository pairing, DeviceProtocolFactory sdkStatus,
      StatusIconProvider battery, ResourceResolver util, HomeRouter router) {
    return new ConnectionStatusViewModel(interactor, sdkSession, pairing, sdkStatus, battery, util, router);
  }
}
