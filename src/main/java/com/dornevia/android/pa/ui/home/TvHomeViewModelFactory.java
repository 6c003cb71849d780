/*
 * Builds TvHomeViewModel objects from six injected providers. Construction only keeps the
 * providers. get() resolves each one and forwards the values by position to newInstance, which
 * calls the TvHomeViewModel constructor. The factory caches neither dependencies nor results, so
 * each get() yields a new view model.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.firmware.BoxPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class TvHomeViewModelFactory implements Factory<TvHomeViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<CoroutineScopeOwner> sdkSessionProvider;

  /**
   * Supplies BoxPreferences; AppPreferences comes separately from preferencesProvider, and both
   * reach the view model.
   */
  private final Provider<BoxPreferences> sdkWidgetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  /**
   * Stores the six providers without resolving them, so creating the factory does not touch any
   * dependency.
   */
  public TvHomeViewModelFactory(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<BoxPreferences> sdkWidgetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<HomeRouter> routerProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.sdkWidgetProvider = sdkWidgetProvider;
    this.preferencesProvider = preferencesProvider;
    this.routerProvider = routerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TvHomeViewModel get() {
    // Reads providers in declaration order; if one throws, later providers are not read and no
    // view model is made.
    return newInstance(interactorProvider.get(), sdkSessionProvider.get(), sdkWidgetProvider.get(), preferencesProvider.get(), routerProvider.get(), trackerProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same six providers in the same order.
   */
  public static TvHomeViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<BoxPreferences> sdkWidgetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<HomeRouter> routerProvider, Provider<AppAnalyticsTracker> trackerProvider) {
    return new TvHomeViewModelFactory(interactorProvider, sdkSessionProvider, sdkWidgetProvider, preferencesProvider, routerProvider, trackerProvider);
  }

  /**
   * Direct construction from resolved values; get() delegates here, and the argument order matches
   * the view model constructor.
   */
  public static TvHomeViewModel newInstance(DorneviaSdkInteractor interactor,
      CoroutineScopeOwner sdkSession, BoxPreferences sdkWidget, AppPreferences preferences,
      HomeRouter router, AppAnalyticsTracker tracker) {
    return new TvHomeViewModel(interactor, sdkSession, sdkWidget, preferences, router, tracker);
  }
}
