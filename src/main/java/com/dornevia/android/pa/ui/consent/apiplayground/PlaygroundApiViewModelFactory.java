/*
 * Builds a PlaygroundApiViewModel for Dagger from seven Providers, resolving each one only when
 * get() is called. create() wraps the Providers into a factory, and newInstance() passes resolved
 * values straight to the view model constructor, so both paths share one argument order. As in the
 * consent factory, names such as stateProvider (a ConsentManagerImpl) and settingsProvider (an
 * AppPreferences) describe position, not content, so the types decide where each value goes.
 */
package com.dornevia.android.pa.ui.consent.apiplayground;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.consent.model.HcpDatasharingType;
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class PlaygroundApiViewModelFactory implements Factory<PlaygroundApiViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<ConsentManagerImpl> stateProvider;

  private final Provider<AppPreferences> settingsProvider;

  /**
   * This factory routes through a HomeRouter rather than a consent router.
   */
  private final Provider<HomeRouter> routerProvider;

  private final Provider<CoroutineScopeOwner> preferencesProvider;

  private final Provider<HcpDatasharingType> consentProvider;

  private final Provider<DorneviaDatasharingType> programsProvider;

  /**
   * Stores the Providers without calling them, so construction cannot fail on a missing
   * dependency; any such failure happens in get().
   */
  public PlaygroundApiViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentManagerImpl> stateProvider, Provider<AppPreferences> settingsProvider,
      Provider<HomeRouter> routerProvider, Provider<CoroutineScopeOwner> preferencesProvider,
      Provider<HcpDatasharingType> consentProvider,
      Provider<DorneviaDatasharingType> programsProvider) {
    this.interactorProvider = interactorProvider;
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
    this.routerProvider = routerProvider;
    this.preferencesProvider = preferencesProvider;
    this.consentProvider = consentProvider;
    this.programsProvider = programsProvider;
  }

  @Override
  public PlaygroundApiViewModel get() {
    // Resolves each Provider once per call, in constructor order, and hands the results to
    // newInstance.
    return newInstance(interactorProvider.get(), stateProvider.get(), settingsProvider.get(), routerProvider.get(), preferencesProvider.get(), consentProvider.get(), programsProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor; it adds nothing beyond
   * construction.
   */
  public static PlaygroundApiViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentManagerImpl> stateProvider, Provider<AppPreferences> settingsProvider,
      Provider<HomeRouter> routerProvider, Provider<CoroutineScopeOwner> preferencesProvider,
      Provider<HcpDatasharingType> consentProvider,
      Provider<DorneviaDatasharingType> programsProvider) {
    return new PlaygroundApiViewModelFactory(interactorProvider, stateProvider, settingsProvider, routerProvider, preferencesProvider, consentProvider, programsProvider);
  }

  /**
   * Takes values already resolved; HcpDatasharingType arrives as preferences and
   * DorneviaDatasharingType as dataSupplier, and this order must stay in step with the
   * PlaygroundApiViewModel constructor.
   */
  public static PlaygroundApiViewModel newInstance(DorneviaSdkInteractor interactor,
      ConsentManagerImpl state, AppPreferences settings, HomeRouter router,
      CoroutineScopeOwner coroutineScopeOwner, HcpDatasharingType preferences,
      DorneviaDatasharingType dataSupplier) {
    return new PlaygroundApiViewModel(interactor, state, settings, router, coroutineScopeOwner, preferences, dataSupplier);
  }
}
