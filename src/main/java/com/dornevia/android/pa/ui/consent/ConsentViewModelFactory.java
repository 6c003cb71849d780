/*
 * Builds a ConsentViewModel for Dagger from nine Providers, pulling one value from each only when
 * get() runs. create() wraps the Providers into a factory, and newInstance() passes resolved
 * values straight to the view model constructor, so both paths share one argument order. Field and
 * parameter names often do not match their types (stateProvider supplies a ConsentManagerImpl, and
 * the newInstance parameter preferences is an HcpDatasharingType), so type and position decide
 * what each argument is.
 */
package com.dornevia.android.pa.ui.consent;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.consent.manager.ConsentValidator;
import com.dornevia.android.pa.consent.model.HcpDatasharingType;
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.consent.ConsentRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConsentViewModelFactory implements Factory<ConsentViewModel> {
  /**
   * Providers are kept unresolved, and the factory holds no other state, so repeated get() calls
   * do not share values unless a Provider itself returns the same instance.
   */
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<ConsentManagerImpl> stateProvider;

  private final Provider<ConsentValidator> deviceProvider;

  private final Provider<ConsentRouter> routerProvider;

  private final Provider<CoroutineScopeOwner> preferencesProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  private final Provider<ConsentSettings> settingsProvider;

  /**
   * Supplies the HcpDatasharingType passed as the eighth view model argument.
   */
  private final Provider<HcpDatasharingType> consentProvider;

  /**
   * Supplies the DorneviaDatasharingType passed as the ninth and last view model argument.
   */
  private final Provider<DorneviaDatasharingType> programsProvider;

  /**
   * Stores the Providers without calling them; the order must match create() and get().
   */
  public ConsentViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentManagerImpl> stateProvider, Provider<ConsentValidator> deviceProvider,
      Provider<ConsentRouter> routerProvider, Provider<CoroutineScopeOwner> preferencesProvider,
      Provider<AppAnalyticsTracker> trackerProvider, Provider<ConsentSettings> settingsProvider,
      Provider<HcpDatasharingType> consentProvider,
      Provider<DorneviaDatasharingType> programsProvider) {
    this.interactorProvider = interactorProvider;
    this.stateProvider = stateProvider;
    this.deviceProvider = deviceProvider;
    this.routerProvider = routerProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.consentProvider = consentProvider;
    this.programsProvider = programsProvider;
  }

  @Override
  public ConsentViewModel get() {
    // Calls each Provider's get() once, left to right, and passes the results in the same order to
    // newInstance.
    return newInstance(interactorProvider.get(), stateProvider.get(), deviceProvider.get(), routerProvider.get(), preferencesProvider.get(), trackerProvider.get(), settingsProvider.get(), consentProvider.get(), programsProvider.get());
  }

  /**
   * Static entry point with the same parameter order as the constructor; it adds no checks or
   * caching.
   */
  public static ConsentViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentManagerImpl> stateProvider, Provider<ConsentValidator> deviceProvider,
      Provider<ConsentRouter> routerProvider, Provider<CoroutineScopeOwner> preferencesProvider,
      Provider<AppAnalyticsTracker> trackerProvider, Provider<ConsentSettings> settingsProvider,
      Provider<HcpDatasharingType> consentProvider,
      Provider<DorneviaDatasharingType> programsProvider) {
    return new ConsentViewModelFactory(interactorProvider, stateProvider, deviceProvider, routerProvider, preferencesProvider, trackerProvider, settingsProvider, consentProvider, programsProvider);
  }

  /**
   * Builds the view model from values already in hand; the parameter names preferences and
   * dataSupplier carry the two datasharing types, so reordering either list silently swaps
   * arguments of the same kind.
   */
  public static ConsentViewModel newInstance(DorneviaSdkInteractor interactor, ConsentManagerImpl state,
      ConsentValidator device, ConsentRouter router, CoroutineScopeOwner coroutineScopeOwner,
      AppAnalyticsTracker tracker, ConsentSettings settings, HcpDatasharingType preferences,
      DorneviaDatasharingType dataSupplier) {
    return new ConsentViewModel(interactor, state, device, router, coroutineScopeOwner, tracker, settings, preferences, dataSupplier);
  }
}
