/*
 * Supplies EqualizerViewModel objects to Dagger: four providers are stored at construction, and
 * each get() resolves them and passes the values to newInstance, which calls the view model
 * constructor. Unlike the consent screen factory, the router comes before the coroutine scope
 * owner here.
 */
package com.dornevia.android.pa.ui.equalizer;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class EqualizerViewModelFactory implements Factory<EqualizerViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<CoroutineScopeOwner> sdkProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  /**
   * Stores providers only; resolution is deferred to get().
   */
  public EqualizerViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<HomeRouter> routerProvider, Provider<CoroutineScopeOwner> sdkProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.sdkProvider = sdkProvider;
    this.trackerProvider = trackerProvider;
  }

  public static EqualizerViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<HomeRouter> routerProvider, Provider<CoroutineScopeOwner> sdkProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    return new EqualizerViewModelFactory(interactorProvider, routerProvider, sdkProvider, trackerProvider);
  }

  /**
   * Argument order is interactor, router, scope owner, tracker, matching the EqualizerViewModel
   * constructor.
   */
  public static EqualizerViewModel newInstance(DorneviaSdkInteractor interactor, HomeRouter router,
      CoroutineScopeOwner coroutineScopeOwner, AppAnalyticsTracker tracker) {
    return new EqualizerViewModel(interactor, router, coroutineScopeOwner, tracker);
  }

  @Override
  public EqualizerViewModel get() {
    // Each call resolves all four providers and returns a new view model.
    return newInstance(interactorProvider.get(), routerProvider.get(), sdkProvider.get(), trackerProvider.get());
  }
}
