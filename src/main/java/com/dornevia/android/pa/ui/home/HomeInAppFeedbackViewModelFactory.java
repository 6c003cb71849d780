/*
 * Builds HomeInAppFeedbackViewModel objects from nine injected providers. The constructor and
 * create only store the providers. get() resolves each one and passes the values by position to
 * newInstance, which invokes the view model constructor. Because nothing is cached, each get()
 * returns a distinct view model and queries every provider again. The boolean flag is the only
 * primitive argument, so it is the one provider whose value is unboxed on the way through.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.consent3.ConsentRepository;
import com.dornevia.android.pa.consent3.SurveyIntervalManager;
import com.dornevia.android.pa.feedback.FeedbackStorage;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class HomeInAppFeedbackViewModelFactory implements Factory<HomeInAppFeedbackViewModel> {
  private final Provider<ConsentRepository> settingsStoreProvider;

  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<CoroutineScopeOwner> sdkSessionProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * Typed Provider<Boolean>, but its value is consumed as a primitive boolean by newInstance.
   */
  private final Provider<Boolean> showFlagProvider;

  private final Provider<FeedbackStorage> resourcesProvider;

  private final Provider<SurveyIntervalManager> sdkEventsProvider;

  /**
   * Stores the providers without calling them, so building the factory does not touch any
   * dependency.
   */
  public HomeInAppFeedbackViewModelFactory(
      Provider<ConsentRepository> settingsStoreProvider,
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<HomeRouter> routerProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<Boolean> showFlagProvider,
      Provider<FeedbackStorage> resourcesProvider,
      Provider<SurveyIntervalManager> sdkEventsProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.interactorProvider = interactorProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.routerProvider = routerProvider;
    this.trackerProvider = trackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.showFlagProvider = showFlagProvider;
    this.resourcesProvider = resourcesProvider;
    this.sdkEventsProvider = sdkEventsProvider;
  }

  @Override
  public HomeInAppFeedbackViewModel get() {
    // Arguments are resolved in the listed order. showFlagProvider's Boolean is auto-unboxed, so a
    // null result throws NullPointerException before the view model exists.
    return newInstance(
        settingsStoreProvider.get(),
        interactorProvider.get(),
        sdkSessionProvider.get(),
        routerProvider.get(),
        trackerProvider.get(),
        preferencesProvider.get(),
        showFlagProvider.get(),
        resourcesProvider.get(),
        sdkEventsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same nine providers in the same order.
   */
  public static HomeInAppFeedbackViewModelFactory create(
      Provider<ConsentRepository> settingsStoreProvider,
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<HomeRouter> routerProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<Boolean> showFlagProvider,
      Provider<FeedbackStorage> resourcesProvider,
      Provider<SurveyIntervalManager> sdkEventsProvider) {
    return new HomeInAppFeedbackViewModelFactory(
        settingsStoreProvider,
        interactorProvider,
        sdkSessionProvider,
        routerProvider,
        trackerProvider,
        preferencesProvider,
        showFlagProvider,
        resourcesProvider,
        sdkEventsProvider);
  }

  /**
   * Direct construction path used by get(); callers holding already resolved values can use it
   * without providers. Parameter order mirrors the view model constructor exactly.
   */
  public static HomeInAppFeedbackViewModel newInstance(
      ConsentRepository settingsStore,
      DorneviaSdkInteractor interactor,
      CoroutineScopeOwner sdkSession,
      HomeRouter router,
      AppAnalyticsTracker tracker,
      AppPreferences preferences,
      boolean showFlag,
      FeedbackStorage resources,
      SurveyIntervalManager sdkEvents) {
    // Passes every argument through unchanged; showFlag arrives as a primitive, so it cannot be
    // null here.
    return new HomeInAppFeedbackViewModel(
        settingsStore,
        interactor,
        sdkSession,
        router,
        tracker,
        preferences,
        showFlag,
        resources,
        sdkEvents);
  }
}
