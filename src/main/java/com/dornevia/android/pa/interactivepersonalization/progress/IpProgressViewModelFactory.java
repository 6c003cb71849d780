package com.dornevia.android.pa.interactivepersonalization.progress;

import com.dornevia.android.pa.interactivepersonalization.ipparent.IpEngineSupplier;
import com.dornevia.android.pa.iptag.ResultRouter;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import javax.inject.Provider;

/**
 * Produces a new IpProgressViewModel on each get(). No instance is kept between calls.
 */
public final class IpProgressViewModelFactory implements dagger.internal.Factory<IpProgressViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<CoroutineScopeOwner> sdkProvider;

  private final Provider<ResultRouter> preferencesProvider;

  private final Provider<IpEngineSupplier> ipParentModelProvider;

  private final Provider<ResourceResolver> utilProvider;

  private final Provider<ProgressThresholds> modelProvider;

  /**
   * Only stores the providers. Resolution is deferred to get(), so building this factory has no
   * side effects.
   */
  public IpProgressViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<ResultRouter> preferencesProvider,
      Provider<IpEngineSupplier> ipParentModelProvider, Provider<ResourceResolver> utilProvider,
      Provider<ProgressThresholds> modelProvider) {
    this.interactorProvider = interactorProvider;
    this.sdkProvider = sdkProvider;
    this.preferencesProvider = preferencesProvider;
    this.ipParentModelProvider = ipParentModelProvider;
    this.utilProvider = utilProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * All six providers are resolved on every call, in constructor-argument order, so unscoped
   * dependencies arrive as fresh objects each time.
   */
  @Override
  public IpProgressViewModel get() {
    return newInstance(interactorProvider.get(), sdkProvider.get(), preferencesProvider.get(), ipParentModelProvider.get(), utilProvider.get(), modelProvider.get());
  }

  public static IpProgressViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<ResultRouter> preferencesProvider,
      Provider<IpEngineSupplier> ipParentModelProvider, Provider<ResourceResolver> utilProvider,
      Provider<ProgressThresholds> modelProvider) {
    return new IpProgressViewModelFactory(interactorProvider, sdkProvider, preferencesProvider, ipParentModelProvider, utilProvider, modelProvider);
  }

  /**
   * Arguments pass by position to the IpProgressViewModel constructor, so the order here must
   * match it.
   */
  public static IpProgressViewModel newInstance(DorneviaSdkInteractor interactor,
      CoroutineScopeOwner sdk, ResultRouter preferences, IpEngineSupplier ipParentModel,
      ResourceResolver util, ProgressThresholds model) {
    return new IpProgressViewModel(interactor, sdk, preferences, ipParentModel, util, model);
  }
}
