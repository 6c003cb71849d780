/*
 * Supplies IpStepsViewModel from nine providers, covering the engine supplier, scope owner, SDK
 * interactor, tracking, result routing, progress thresholds, preferences, resources and a
 * statistics flag. get() draws one value from every provider and hands them to newInstance; create
 * and the constructor only store providers. IpEngineSupplier and ProgressThresholds are the types
 * that IpEngineSupplierFactory and ProgressThresholdsFactory in this document build without
 * arguments. No view model is kept here, so each get() returns a new one.
 */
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
 * Implements dagger's Factory, so the injection graph obtains these view models only through
 * get(); the static methods let code outside that graph do the same.
 */
public final class IpStepsViewModelFactory implements dagger.internal.Factory<IpStepsViewModel> {
  private final Provider<IpEngineSupplier> ipEngineSupplierProvider;

  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<AppAnalyticsTracker> trackingProvider;

  private final Provider<ResultRouter> resultRouterProvider;

  private final Provider<ProgressThresholds> progressProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ResourceResolver> resourceResolverProvider;

  private final Provider<Boolean> logStatisticsProvider;

  /**
   * create calls this constructor with the same arguments in the same order, so the two are
   * interchangeable.
   */
  public IpStepsViewModelFactory(Provider<IpEngineSupplier> ipEngineSupplierProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<AppAnalyticsTracker> trackingProvider,
      Provider<ResultRouter> resultRouterProvider, Provider<ProgressThresholds> progressProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<ResourceResolver> resourceResolverProvider,
      Provider<Boolean> logStatisticsProvider) {
    // Each provider is kept rather than read once, so every get() receives fresh or shared values
    // as that provider decides.
    this.ipEngineSupplierProvider = ipEngineSupplierProvider;
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.interactorProvider = interactorProvider;
    this.trackingProvider = trackingProvider;
    this.resultRouterProvider = resultRouterProvider;
    this.progressProvider = progressProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.resourceResolverProvider = resourceResolverProvider;
    this.logStatisticsProvider = logStatisticsProvider;
  }

  /**
   * Every provider is queried on every call, in constructor-argument order. The Boolean from
   * logStatisticsProvider is unboxed into a primitive, so a null from it throws NullPointerException.
   */
  @Override
  public IpStepsViewModel get() {
    return newInstance(ipEngineSupplierProvider.get(), coroutineScopeOwnerProvider.get(), interactorProvider.get(), trackingProvider.get(), resultRouterProvider.get(), progressProvider.get(), appPreferencesProvider.get(), resourceResolverProvider.get(), logStatisticsProvider.get());
  }

  /**
   * Only stores the providers, leaving each get() call to read them; the argument order here must
   * match the field assignments in the constructor.
   */
  public static IpStepsViewModelFactory create(Provider<IpEngineSupplier> ipEngineSupplierProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<AppAnalyticsTracker> trackingProvider,
      Provider<ResultRouter> resultRouterProvider, Provider<ProgressThresholds> progressProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<ResourceResolver> resourceResolverProvider,
      Provider<Boolean> logStatisticsProvider) {
    return new IpStepsViewModelFactory(ipEngineSupplierProvider, coroutineScopeOwnerProvider, interactorProvider, trackingProvider, resultRouterProvider, progressProvider, appPreferencesProvider, resourceResolverProvider, logStatisticsProvider);
  }

  /**
   * Arguments map by position onto the IpStepsViewModel constructor, not by name, so both
   * parameter lists must stay in the same order. Callers can use this directly to build the view
   * ipEngineSupplier without any providers.
   */
  public static IpStepsViewModel newInstance(IpEngineSupplier ipEngineSupplier, CoroutineScopeOwner coroutineScopeOwner,
      DorneviaSdkInteractor interactor, AppAnalyticsTracker tracking,
      ResultRouter resultRouter, ProgressThresholds progress, AppPreferences appPreferences,
      ResourceResolver resourceResolver, boolean logStatistics) {
    return new IpStepsViewModel(ipEngineSupplier, coroutineScopeOwner, interactor, tracking, resultRouter, progress, appPreferences, resourceResolver, logStatistics);
  }
}
