/*
 * Builds HomeProgramsViewModel objects from eleven injected providers. The constructor and create
 * store the providers. get() resolves ten of them at once, wraps the InteractorFactory provider in
 * a Dagger Lazy, and hands everything by position to newInstance, which calls the view model
 * constructor. The view model therefore decides when, if ever, the InteractorFactory is obtained.
 * Each get() produces a new view model and a new Lazy.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.events.InteractorFactory;
import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.selection.ProgramSelectionTracker;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.AndroidResourceProvider;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.firmware.BoxPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class HomeProgramsViewModelFactory implements Factory<HomeProgramsViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<ProgramDataInteractor> programDataProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * Not resolved in get(); it is wrapped by DoubleCheck.lazy instead.
   */
  private final Provider<InteractorFactory> selectorProvider;

  /**
   * trackerProvider supplies a ProgramSelectionTracker; the AppAnalyticsTracker comes from
   * trackerEventsProvider.
   */
  private final Provider<ProgramSelectionTracker> trackerProvider;

  private final Provider<CoroutineScopeOwner> sdkSessionProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<AndroidResourceProvider> utilProvider;

  private final Provider<BoxPreferences> sdkWidgetProvider;

  /**
   * Provider<Boolean> feeding the primitive showFlag parameter.
   */
  private final Provider<Boolean> showFlagProvider;

  private final Provider<AppAnalyticsTracker> trackerEventsProvider;

  /**
   * Only stores the providers; the eleven parameters are in the order get() reads them and
   * newInstance expects them.
   */
  public HomeProgramsViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ProgramDataInteractor> programDataProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<InteractorFactory> selectorProvider,
      Provider<ProgramSelectionTracker> trackerProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<HomeRouter> routerProvider, Provider<AndroidResourceProvider> utilProvider,
      Provider<BoxPreferences> sdkWidgetProvider, Provider<Boolean> showFlagProvider,
      Provider<AppAnalyticsTracker> trackerEventsProvider) {
    this.interactorProvider = interactorProvider;
    this.programDataProvider = programDataProvider;
    this.preferencesProvider = preferencesProvider;
    this.selectorProvider = selectorProvider;
    this.trackerProvider = trackerProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.routerProvider = routerProvider;
    this.utilProvider = utilProvider;
    this.sdkWidgetProvider = sdkWidgetProvider;
    this.showFlagProvider = showFlagProvider;
    this.trackerEventsProvider = trackerEventsProvider;
  }

  @Override
  public HomeProgramsViewModel get() {
    // DoubleCheck.lazy defers selectorProvider.get() until the view model first calls get() on the
    // Lazy. It then caches that value, so later calls on the same Lazy return the same
    // InteractorFactory. A new Lazy is made on each get(), so that caching is per view model.
    // Every other provider is read eagerly here, and a null from showFlagProvider fails on
    // unboxing with NullPointerException.
    return newInstance(interactorProvider.get(), programDataProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(selectorProvider), trackerProvider.get(), sdkSessionProvider.get(), routerProvider.get(), utilProvider.get(), sdkWidgetProvider.get(), showFlagProvider.get(), trackerEventsProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same eleven providers in the same order.
   */
  public static HomeProgramsViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ProgramDataInteractor> programDataProvider,
      Provider<AppPreferences> preferencesProvider, Provider<InteractorFactory> selectorProvider,
      Provider<ProgramSelectionTracker> trackerProvider, Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<HomeRouter> routerProvider, Provider<AndroidResourceProvider> utilProvider,
      Provider<BoxPreferences> sdkWidgetProvider, Provider<Boolean> showFlagProvider,
      Provider<AppAnalyticsTracker> trackerEventsProvider) {
    return new HomeProgramsViewModelFactory(interactorProvider, programDataProvider, preferencesProvider, selectorProvider, trackerProvider, sdkSessionProvider, routerProvider, utilProvider, sdkWidgetProvider, showFlagProvider, trackerEventsProvider);
  }

  /**
   * selector is typed dagger.Lazy<InteractorFactory> rather than InteractorFactory, which matches the
   * wrapping done in get().
   */
  public static HomeProgramsViewModel newInstance(DorneviaSdkInteractor interactor,
      ProgramDataInteractor programData, AppPreferences preferences,
      dagger.Lazy<InteractorFactory> selector, ProgramSelectionTracker tracker,
      CoroutineScopeOwner sdkSession, HomeRouter router, AndroidResourceProvider util,
      BoxPreferences sdkWidget, boolean showFlag, AppAnalyticsTracker trackerEvents) {
    // Forwards the Lazy unopened; an InteractorFactory is created only if the view model calls
    // get() on it.
    return new HomeProgramsViewModel(interactor, programData, preferences, selector, tracker, sdkSession, router, util, sdkWidget, showFlag, trackerEvents);
  }
}
