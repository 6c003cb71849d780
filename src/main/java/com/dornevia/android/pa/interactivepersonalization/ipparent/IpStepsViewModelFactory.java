package com.dornevia.android.pa.interactivepersonalization.ipparent;

import com.dornevia.android.pa.interactivepersonalization.progress.ProgressThresholds;
import com.dornevia.android.pa.iptag.ResultRouter;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import javax.inject.Provider;

/**
 * Produces a new IpStepsViewModel on each get(). Nothing is cached here.
 */
public final class IpStepsViewModelFactory implements dagger.internal.Factory<IpStepsViewModel> {
  private final Provider<IpEngineSupplier> modelProvider;

  private final Provider<CoroutineScopeOwner> sdkProvider;

  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<AppAnalyticsTracker> trackingProvider;

  private final Provider<ResultRouter> preferencesProvider;

  private final Provider<ProgressThresholds> progressProvider;

  private final Provider<AppPreferences> userProvider;

  private final Provider<ResourceResolver> utilProvider;

  private final Provider<Boolean> flagProvider;

  /**
   * The providers are only stored, so no dependency is resolved until get() is called.
   */
  public IpStepsViewModelFactory(Provider<IpEngineSupplier> modelProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<AppAnalyticsTracker> trackingProvider,
      Provider<ResultRouter> preferencesProvider, Provider<ProgressThresholds> progressProvider,
      Provider<AppPreferences> userProvider, Provider<ResourceResolver> utilProvider,
      Provider<Boolean> flagProvider) {
    this.modelProvider = modelProvider;
    this.sdkProvider = sdkProvider;
    this.interactorProvider = interactorProvider;
    this.trackingProvider = trackingProvider;
    this.preferencesProvider = preferencesProvider;
    this.progressProvider = progressProvider;
    this.userProvider = userProvider;
    this.utilProvider = utilProvider;
    this.flagProvider = flagProvider;
  }

  /**
   * Every provider is queried on every call, in constructor-argument order. The Boolean from
   * flagProvider is unboxed into a primitive, so a null from it throws NullPointerException.
   */
  @Override
  public IpStepsViewModel get() {
    return newInstance(modelProvider.get(), sdkProvider.get(), interactorProvider.get(), trackingProvider.get(), preferencesProvider.get(), progressProvider.get(), userProvider.get(), utilProvider.get(), flagProvider.get());
  }

  public static IpStepsViewModelFactory create(Provider<IpEngineSupplier> modelProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<AppAnalyticsTracker> trackingProvider,
      Provider<ResultRouter> preferencesProvider, Provider<ProgressThresholds> progressProvider,
      Provider<AppPreferences> userProvider, Provider<ResourceResolver> utilProvider,
      Provider<Boolean> flagProvider) {
    return new IpStepsViewModelFactory(modelProvider, sdkProvider, interactorProvider, trackingProvider, preferencesProvider, progressProvider, userProvider, utilProvider, flagProvider);
  }

  /**
   * Arguments map by position onto the IpStepsViewModel constructor, not by name, so both
   * parameter lists must stay in the same order. Callers can use this directly to build the view
   * model without any providers.
   */
  public static IpStepsViewModel newInstance(IpEngineSupplier model, CoroutineScopeOwner sdk,
      DorneviaSdkInteractor interactor, AppAnalyticsTracker tracking,
      ResultRouter preferences, ProgressThresholds progress, AppPreferences user,
      ResourceResolver util, boolean flag) {
    return new IpStepsViewModel(model, sdk, interactor, tracking, preferences, progress, user, util, flag);
  }
}
