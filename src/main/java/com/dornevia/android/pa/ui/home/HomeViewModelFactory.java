/*
 * Builds HomeViewModel objects from twelve injected providers. Construction stores the providers.
 * get() resolves eleven of them at once, wraps the InteractorFactory provider in a Dagger Lazy,
 * and passes the values by position to newInstance, which calls the HomeViewModel constructor. The
 * Lazy lets the view model put off obtaining the InteractorFactory until it first asks for it. No
 * view model is cached, so each get() builds a new one.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.events.InteractorFactory;
import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.selection.ProgramSelectionTracker;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.pa.util.SuspendConsumer;
import com.dornevia.android.sdk.ble.providers.StackSelector;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<ProgramDataInteractor> programDataProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * Its value reaches the view model as transformer.
   */
  private final Provider<ModelListTransformer> transformerProvider;

  /**
   * selectorProvider supplies a ProgramSelectionTracker, while the AppAnalyticsTracker comes from
   * trackerProvider.
   */
  private final Provider<ProgramSelectionTracker> selectorProvider;

  private final Provider<CoroutineScopeOwner> sdkSessionProvider;

  private final Provider<ResourceResolver> stateProvider;

  /**
   * Supplies a SuspendConsumer of String, passed to the view model as text.
   */
  private final Provider<SuspendConsumer<String>> textProvider;

  /**
   * Read only through DoubleCheck.lazy in get(), never resolved directly.
   */
  private final Provider<InteractorFactory> pairingProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  private final Provider<StackSelector> stepProvider;

  /**
   * Stores all twelve providers unresolved; the parameter order matches the reads in get() and the
   * parameters of newInstance.
   */
  public HomeViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ProgramDataInteractor> programDataProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ModelListTransformer> transformerProvider,
      Provider<ProgramSelectionTracker> selectorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<ResourceResolver> stateProvider,
      Provider<SuspendConsumer<String>> textProvider,
      Provider<InteractorFactory> pairingProvider,
      Provider<HomeRouter> routerProvider, Provider<AppAnalyticsTracker> trackerProvider,
      Provider<StackSelector> stepProvider) {
    this.interactorProvider = interactorProvider;
    this.programDataProvider = programDataProvider;
    this.preferencesProvider = preferencesProvider;
    this.transformerProvider = transformerProvider;
    this.selectorProvider = selectorProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.stateProvider = stateProvider;
    this.textProvider = textProvider;
    this.pairingProvider = pairingProvider;
    this.routerProvider = routerProvider;
    this.trackerProvider = trackerProvider;
    this.stepProvider = stepProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each get() creates a fresh Lazy around pairingProvider. The first get() on that Lazy calls
    // the provider, and later calls return the cached InteractorFactory, so sharing is per view
    // model, not across them. All other providers are read now, left to right, and an exception
    // from any of them stops construction.
    return newInstance(interactorProvider.get(), programDataProvider.get(), preferencesProvider.get(), transformerProvider.get(), selectorProvider.get(), sdkSessionProvider.get(), stateProvider.get(), textProvider.get(), DoubleCheck.lazy(pairingProvider), routerProvider.get(), trackerProvider.get(), stepProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same twelve providers in the same order.
   */
  public static HomeViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ProgramDataInteractor> programDataProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<ModelListTransformer> transformerProvider, Provider<ProgramSelectionTracker> selectorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<ResourceResolver> stateProvider, Provider<SuspendConsumer<String>> textProvider,
      Provider<InteractorFactory> pairingProvider,
      Provider<HomeRouter> routerProvider, Provider<AppAnalyticsTracker> trackerProvider,
      Provider<StackSelector> stepProvider) {
    return new HomeViewModelFactory(interactorProvider, programDataProvider, preferencesProvider, transformerProvider, selectorProvider, sdkSessionProvider, stateProvider, textProvider, pairingProvider, routerProvider, trackerProvider, stepProvider);
  }

  /**
   * pairing is typed dagger.Lazy<InteractorFactory>, not InteractorFactory, so that it can take the
   * wrapped value built in get().
   */
  public static HomeViewModel newInstance(DorneviaSdkInteractor interactor,
      ProgramDataInteractor programData, AppPreferences preferences,
      ModelListTransformer transformer, ProgramSelectionTracker selector,
      CoroutineScopeOwner sdkSession, ResourceResolver state,
      SuspendConsumer<String> text, dagger.Lazy<InteractorFactory> pairing,
      HomeRouter router, AppAnalyticsTracker tracker, StackSelector step) {
    // Forwards the Lazy unopened; an InteractorFactory is created only if the HomeViewModel calls
    // get() on it.
    return new HomeViewModel(interactor, programData, preferences, transformer, selector, sdkSession, state, text, pairing, router, tracker, step);
  }
}
