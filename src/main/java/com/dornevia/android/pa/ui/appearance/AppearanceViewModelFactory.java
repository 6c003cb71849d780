/*
 * Produces AppearanceViewModel objects from six dependencies: an SDK interactor, the home router,
 * a coroutine scope owner, an analytics tracker, app preferences and an Android resource provider.
 * The providers are stored at construction and resolved only inside get, which calls each one once
 * per request and hands the values to newInstance. newInstance runs the constructor directly and
 * can be used without any providers. Each get call yields a separate view model.
 */
package com.dornevia.android.pa.ui.appearance;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.AndroidResourceProvider;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppearanceViewModelFactory implements Factory<AppearanceViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<HomeRouter> routerProvider;

  /**
   * Holds the CoroutineScopeOwner provider, whose value is passed as the third constructor
   * argument.
   */
  private final Provider<CoroutineScopeOwner> sdkProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  /**
   * The settingsProvider field supplies the AppPreferences, and helperProvider below supplies the
   * AndroidResourceProvider.
   */
  private final Provider<AppPreferences> settingsProvider;

  private final Provider<AndroidResourceProvider> helperProvider;

  public AppearanceViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<HomeRouter> routerProvider, Provider<CoroutineScopeOwner> sdkProvider,
      Provider<AppAnalyticsTracker> trackerProvider, Provider<AppPreferences> settingsProvider,
      Provider<AndroidResourceProvider> helperProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.sdkProvider = sdkProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.helperProvider = helperProvider;
  }

  public static AppearanceViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<HomeRouter> routerProvider, Provider<CoroutineScopeOwner> sdkProvider,
      Provider<AppAnalyticsTracker> trackerProvider, Provider<AppPreferences> settingsProvider,
      Provider<AndroidResourceProvider> helperProvider) {
    return new AppearanceViewModelFactory(interactorProvider, routerProvider, sdkProvider, trackerProvider, settingsProvider, helperProvider);
  }

  public static AppearanceViewModel newInstance(DorneviaSdkInteractor interactor, HomeRouter router,
      CoroutineScopeOwner sdk, AppAnalyticsTracker tracker, AppPreferences settings,
      AndroidResourceProvider helper) {
    return new AppearanceViewModel(interactor, router, sdk, tracker, settings, helper);
  }

  @Override
  public AppearanceViewModel get() {
    // The providers are called left to right in field order. If one throws, the later ones are not
    // called and no view model is built.
    return newInstance(interactorProvider.get(), routerProvider.get(), sdkProvider.get(), trackerProvider.get(), settingsProvider.get(), helperProvider.get());
  }
}
