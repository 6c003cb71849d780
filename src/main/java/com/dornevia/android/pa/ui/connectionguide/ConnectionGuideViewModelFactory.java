/*
 * Builds a ConnectionGuideViewModel for Dagger from three Providers, pulling one value from each
 * when get() is called. create() wraps the Providers into a factory, and newInstance() calls the
 * view model constructor with values that are already resolved. The field preferencesProvider
 * supplies a CoroutineScopeOwner, so argument position rather than name matches each value to its
 * parameter.
 */
package com.dornevia.android.pa.ui.connectionguide;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.connection.ConnectionRouter;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConnectionGuideViewModelFactory implements Factory<ConnectionGuideViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<ConnectionRouter> routerProvider;

  private final Provider<CoroutineScopeOwner> preferencesProvider;

  /**
   * Only stores the Providers; nothing is resolved until get().
   */
  public ConnectionGuideViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConnectionRouter> routerProvider, Provider<CoroutineScopeOwner> preferencesProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConnectionGuideViewModel get() {
    // Resolves each Provider once per call, in constructor order, so every call builds a fresh
    // view model from whatever the Providers return.
    return newInstance(interactorProvider.get(), routerProvider.get(), preferencesProvider.get());
  }

  public static ConnectionGuideViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConnectionRouter> routerProvider, Provider<CoroutineScopeOwner> preferencesProvider) {
    return new ConnectionGuideViewModelFactory(interactorProvider, routerProvider, preferencesProvider);
  }

  /**
   * Bypasses the Providers for callers that already hold the three values; the order must stay in
   * step with the ConnectionGuideViewModel constructor.
   */
  public static ConnectionGuideViewModel newInstance(DorneviaSdkInteractor interactor,
      ConnectionRouter router, CoroutineScopeOwner preferences) {
    return new ConnectionGuideViewModel(interactor, router, preferences);
  }
}
