/*
 * Builds HomeConsentViewModel instances for Dagger from seven providers that it keeps for its
 * lifetime. The constructor or the static create only stores the providers. Each get() then asks
 * every provider for one value, in the view model's constructor order, and hands the values to
 * newInstance, which runs that constructor. Nothing here caches a value, so whether two view
 * models share a dependency depends only on what each provider returns. Code that already holds
 * the values can call newInstance directly and skip the providers.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.consent.manager.ConsentValidator;
import com.dornevia.android.pa.consent.model.HcpDatasharingType;
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeConsentViewModelFactory implements Factory<HomeConsentViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<ConsentManagerImpl> consentStoreProvider;

  private final Provider<ConsentValidator> consentPolicyProvider;

  private final Provider<CoroutineScopeOwner> sdkClientProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<HcpDatasharingType> dataSourceProvider;

  private final Provider<DorneviaDatasharingType> resourceProvider;

  /**
   * Stores references only; no provider is called until get(), so a null provider surfaces there
   * as a NullPointerException rather than here.
   */
  public HomeConsentViewModelFactory(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentManagerImpl> consentStoreProvider,
      Provider<ConsentValidator> consentPolicyProvider,
      Provider<CoroutineScopeOwner> sdkClientProvider,
      Provider<HomeRouter> routerProvider,
      Provider<HcpDatasharingType> dataSourceProvider,
      Provider<DorneviaDatasharingType> resourceProvider) {
    this.interactorProvider = interactorProvider;
    this.consentStoreProvider = consentStoreProvider;
    this.consentPolicyProvider = consentPolicyProvider;
    this.sdkClientProvider = sdkClientProvider;
    this.routerProvider = routerProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Static equivalent of the constructor with no caching of its own, so each call returns a
   * separate factory.
   */
  public static HomeConsentViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentManagerImpl> consentStoreProvider,
      Provider<ConsentValidator> consentPolicyProvider,
      Provider<CoroutineScopeOwner> sdkClientProvider,
      Provider<HomeRouter> routerProvider,
      Provider<HcpDatasharingType> dataSourceProvider,
      Provider<DorneviaDatasharingType> resourceProvider) {
    return new HomeConsentViewModelFactory(interactorProvider, consentStoreProvider, consentPolicyProvider, sdkClientProvider, routerProvider, dataSourceProvider, resourceProvider);
  }

  /**
   * Passes its arguments straight through with no null checks, so any null reaches the
   * HomeConsentViewModel constructor unchanged.
   */
  public static HomeConsentViewModel newInstance(DorneviaSdkInteractor interactor,
      ConsentManagerImpl consentStore, ConsentValidator consentPolicy, CoroutineScopeOwner sdkClient,
      HomeRouter router, HcpDatasharingType dataSource, DorneviaDatasharingType resource) {
    return new HomeConsentViewModel(interactor, consentStore, consentPolicy, sdkClient, router, dataSource, resource);
  }

  @Override
  public HomeConsentViewModel get() {
    return newInstance(interactorProvider.get(), consentStoreProvider.get(), consentPolicyProvider.get(), sdkClientProvider.get(), routerProvider.get(), dataSourceProvider.get(), resourceProvider.get());
  }
}
