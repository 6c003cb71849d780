package com.dornevia.android.pa.ui.consent.apiplayground;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.consent.model.HcpDatasharingType;
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import d.c.c_2;
import e.a.a;

/**
 * Builds a PlaygroundApiViewModel from seven providers, which are stored unqueried until get()
 * runs.
 */
public final class PlaygroundApiViewModelFactory implements c_2<PlaygroundApiViewModel> {
  private final a<DorneviaSdkInteractor> interactorProvider;

  private final a<ConsentManagerImpl> stateProvider;

  private final a<AppPreferences> settingsProvider;

  private final a<HomeRouter> routerProvider;

  private final a<CoroutineScopeOwner> preferencesProvider;

  private final a<HcpDatasharingType> consentProvider;

  private final a<DorneviaDatasharingType> programsProvider;

  /**
   * Keep this parameter order the same as in create() and newInstance(), because calls between
   * them pass arguments by position.
   */
  public PlaygroundApiViewModelFactory(a<DorneviaSdkInteractor> interactorProvider,
      a<ConsentManagerImpl> stateProvider, a<AppPreferences> settingsProvider,
      a<HomeRouter> routerProvider, a<CoroutineScopeOwner> preferencesProvider,
      a<HcpDatasharingType> consentProvider,
      a<DorneviaDatasharingType> programsProvider) {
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
    // Each call makes a new PlaygroundApiViewModel and queries every provider once, in constructor
    // order.
    return newInstance(interactorProvider.get(), stateProvider.get(), settingsProvider.get(), routerProvider.get(), preferencesProvider.get(), consentProvider.get(), programsProvider.get());
  }

  public static PlaygroundApiViewModelFactory create(
      a<DorneviaSdkInteractor> interactorProvider,
      a<ConsentManagerImpl> stateProvider, a<AppPreferences> settingsProvider,
      a<HomeRouter> routerProvider, a<CoroutineScopeOwner> preferencesProvider,
      a<HcpDatasharingType> consentProvider,
      a<DorneviaDatasharingType> programsProvider) {
    return new PlaygroundApiViewModelFactory(interactorProvider, stateProvider, settingsProvider, routerProvider, preferencesProvider, consentProvider, programsProvider);
  }

  /**
   * Passes values that are already resolved straight to the PlaygroundApiViewModel constructor, by
   * position.
   */
  public static PlaygroundApiViewModel newInstance(DorneviaSdkInteractor interactor,
      ConsentManagerImpl state, AppPreferences settings, HomeRouter router,
      CoroutineScopeOwner coroutineScopeOwner, HcpDatasharingType preferences,
      DorneviaDatasharingType dataSupplier) {
    return new PlaygroundApiViewModel(interactor, state, settings, router, coroutineScopeOwner, preferences, dataSupplier);
  }
}
