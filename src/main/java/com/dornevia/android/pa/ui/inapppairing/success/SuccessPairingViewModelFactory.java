/*
 * Builds SuccessPairingViewModel instances for Dagger from five dependency providers. The
 * constructor or create stores the providers. Each get() call then asks every provider once, in
 * declaration order, and hands the results to newInstance, which calls the view model constructor
 * directly. newInstance can also be called on its own when the five dependencies are already at
 * hand, bypassing the providers.
 */
package com.dornevia.android.pa.ui.inapppairing.success;

import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor;
import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class SuccessPairingViewModelFactory implements Factory<SuccessPairingViewModel> {
  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  private final Provider<HomeRouter> homeRouterProvider;

  private final Provider<SimpleConnectionStateInteractor> connectionStateInteractorProvider;

  private final Provider<ConsentSettings> consentSettingsProvider;

  public SuccessPairingViewModelFactory(
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<SimpleConnectionStateInteractor> connectionStateInteractorProvider,
      Provider<ConsentSettings> consentSettingsProvider) {
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.trackerProvider = trackerProvider;
    this.homeRouterProvider = homeRouterProvider;
    this.connectionStateInteractorProvider = connectionStateInteractorProvider;
    this.consentSettingsProvider = consentSettingsProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in the order listed.
   * Whether each returns a fresh or a shared object is decided by its binding, not here. An
   * exception from any provider propagates, and no view model is built.
   */
  @Override
  public SuccessPairingViewModel get() {
    return newInstance(
        coroutineScopeOwnerProvider.get(),
        trackerProvider.get(),
        homeRouterProvider.get(),
        connectionStateInteractorProvider.get(),
        consentSettingsProvider.get());
  }

  /**
   * Static equivalent of the constructor: it only wraps the providers and queries none of them
   * until get() runs.
   */
  public static SuccessPairingViewModelFactory create(
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<SimpleConnectionStateInteractor> connectionStateInteractorProvider,
      Provider<ConsentSettings> consentSettingsProvider) {
    return new SuccessPairingViewModelFactory(
        coroutineScopeOwnerProvider,
        trackerProvider,
        homeRouterProvider,
        connectionStateInteractorProvider,
        consentSettingsProvider);
  }

  public static SuccessPairingViewModel newInstance(
      CoroutineScopeOwner coroutineScopeOwner,
      AppAnalyticsTracker tracker,
      HomeRouter router,
      SimpleConnectionStateInteractor interactor,
      ConsentSettings consentSettings) {
    // Passes the dependencies in the same positional order as the parameters, with no null checks
    // or conversion.
    return new SuccessPairingViewModel(coroutineScopeOwner, tracker, router, interactor, consentSettings);
  }
}
