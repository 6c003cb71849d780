/*
 * Supplies IpProgressViewModel from six providers, several of whose types IpStepsViewModelFactory
 * also uses: the interactor, scope owner, result router, engine supplier, resource resolver and
 * progress thresholds. get() reads each provider once per call and passes the values to
 * newInstance, which calls the IpProgressViewModel constructor; create only stores the providers.
 * There is no Boolean flag here, so no unboxing can fail inside get().
 */
package com.dornevia.android.pa.interactivepersonalization.progress;

import com.dornevia.android.pa.interactivepersonalization.ipparent.IpEngineSupplier;
import com.dornevia.android.pa.iptag.ResultRouter;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import javax.inject.Provider;

public final class IpProgressViewModelFactory implements dagger.internal.Factory<IpProgressViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

  private final Provider<ResultRouter> resultRouterProvider;

  private final Provider<IpEngineSupplier> ipEngineSupplierProvider;

  private final Provider<ResourceResolver> resourceResolverProvider;

  private final Provider<ProgressThresholds> progressThresholdsProvider;

  /**
   * The parameter order here differs from IpStepsViewModelFactory, which puts the engine supplier
   * first; code wiring both by hand has to follow each factory's own order.
   */
  public IpProgressViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<ResultRouter> resultRouterProvider,
      Provider<IpEngineSupplier> ipEngineSupplierProvider, Provider<ResourceResolver> resourceResolverProvider,
      Provider<ProgressThresholds> progressThresholdsProvider) {
    this.interactorProvider = interactorProvider;
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.resultRouterProvider = resultRouterProvider;
    this.ipEngineSupplierProvider = ipEngineSupplierProvider;
    this.resourceResolverProvider = resourceResolverProvider;
    this.progressThresholdsProvider = progressThresholdsProvider;
  }

  @Override
  public IpProgressViewModel get() {
    // Provider reads run left to right; an exception from one skips the rest and creates no view
    // model.
    return newInstance(interactorProvider.get(), coroutineScopeOwnerProvider.get(), resultRouterProvider.get(), ipEngineSupplierProvider.get(), resourceResolverProvider.get(), progressThresholdsProvider.get());
  }

  public static IpProgressViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<ResultRouter> resultRouterProvider,
      Provider<IpEngineSupplier> ipEngineSupplierProvider, Provider<ResourceResolver> resourceResolverProvider,
      Provider<ProgressThresholds> progressThresholdsProvider) {
    return new IpProgressViewModelFactory(interactorProvider, coroutineScopeOwnerProvider, resultRouterProvider, ipEngineSupplierProvider, resourceResolverProvider, progressThresholdsProvider);
  }

  /**
   * Arguments go to the IpProgressViewModel constructor by position, so its parameter order must
   * stay identical to this one.
   */
  public static IpProgressViewModel newInstance(DorneviaSdkInteractor interactor,
      CoroutineScopeOwner coroutineScopeOwner, ResultRouter resultRouter, IpEngineSupplier ipEngineSupplier,
      ResourceResolver resourceResolver, ProgressThresholds progressThresholds) {
    return new IpProgressViewModel(interactor, coroutineScopeOwner, resultRouter, ipEngineSupplier, resourceResolver, progressThresholds);
  }
}
