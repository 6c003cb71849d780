/*
 * Assembles an AboutViewModel from four dependencies: an SDK interactor, the home router, a
 * coroutine scope owner and a firmware configuration. The create method wraps the providers in a
 * factory. Each get call pulls one value from each provider, and newInstance passes them in the
 * same order to the view-model constructor, returning a new object every time.
 */
package com.dornevia.android.pa.ui.about;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModelFactory implements Factory<AboutViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<HomeRouter> routerProvider;

  /**
   * Holds the CoroutineScopeOwner provider. The settingsProvider field below holds the
   * FirmwareConfiguration provider.
   */
  private final Provider<CoroutineScopeOwner> sdkProvider;

  private final Provider<FirmwareConfiguration> settingsProvider;

  public AboutViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<HomeRouter> routerProvider, Provider<CoroutineScopeOwner> sdkProvider,
      Provider<FirmwareConfiguration> settingsProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.sdkProvider = sdkProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AboutViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<HomeRouter> routerProvider, Provider<CoroutineScopeOwner> sdkProvider,
      Provider<FirmwareConfiguration> settingsProvider) {
    return new AboutViewModelFactory(interactorProvider, routerProvider, sdkProvider, settingsProvider);
  }

  public static AboutViewModel newInstance(DorneviaSdkInteractor interactor, HomeRouter router,
      CoroutineScopeOwner sdk, FirmwareConfiguration settings) {
    return new AboutViewModel(interactor, router, sdk, settings);
  }

  @Override
  public AboutViewModel get() {
    // Each call resolves all four providers again, so a provider that yields fresh objects gives
    // each view model its own copy of that dependency.
    return newInstance(interactorProvider.get(), routerProvider.get(), sdkProvider.get(), settingsProvider.get());
  }
}
