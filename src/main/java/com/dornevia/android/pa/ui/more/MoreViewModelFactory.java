/*
 * Creates MoreViewModel instances for Dagger from ten providers, two of which yield Boolean flags.
 * Construction stores the providers. get() reads each provider once in order, unboxes the two
 * flags to primitive booleans and passes everything to newInstance, which calls the view model
 * constructor positionally. The two Boolean providers share a type, so only their position tells
 * them apart.
 */
package com.dornevia.android.pa.ui.more;

import com.dornevia.android.pa.consent.manager.ConsentValidator;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.preferences.DemoMapCache;
import com.dornevia.android.pa.program2.ResourceCacheProvider;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class MoreViewModelFactory implements Factory<MoreViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<ConsentValidator> featureProvider;

  private final Provider<HomeRouter> homeRouterProvider;

  private final Provider<DemoMapCache> pairingStateProvider;

  private final Provider<ResourceCacheProvider> settingsProvider;

  private final Provider<ConsentSettings> pairingProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  /**
   * First of the two Boolean providers, passed eighth. Both have the same type, so swapping their
   * order in the constructor or in get() would still compile but exchange the flags.
   */
  private final Provider<Boolean> firstBooleanProvider;

  /**
   * Second flag, passed ninth; see firstBooleanProvider.
   */
  private final Provider<Boolean> secondBooleanProvider;

  private final Provider<CoroutineScopeOwner> sessionProvider;

  public MoreViewModelFactory(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentValidator> featureProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<DemoMapCache> pairingStateProvider,
      Provider<ResourceCacheProvider> settingsProvider,
      Provider<ConsentSettings> pairingProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<Boolean> firstBooleanProvider,
      Provider<Boolean> secondBooleanProvider,
      Provider<CoroutineScopeOwner> sessionProvider) {
    this.interactorProvider = interactorProvider;
    this.featureProvider = featureProvider;
    this.homeRouterProvider = homeRouterProvider;
    this.pairingStateProvider = pairingStateProvider;
    this.settingsProvider = settingsProvider;
    this.pairingProvider = pairingProvider;
    this.trackerProvider = trackerProvider;
    this.firstBooleanProvider = firstBooleanProvider;
    this.secondBooleanProvider = secondBooleanProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Reads the providers left to right. booleanValue() on a null Boolean throws
   * NullPointerException, so each Boolean provider must return a non-null value, or get() fails
   * before the view model exists.
   */
  @Override
  public MoreViewModel get() {
    return newInstance(
        interactorProvider.get(),
        featureProvider.get(),
        homeRouterProvider.get(),
        pairingStateProvider.get(),
        settingsProvider.get(),
        pairingProvider.get(),
        trackerProvider.get(),
        firstBooleanProvider.get().booleanValue(),
        secondBooleanProvider.get().booleanValue(),
        sessionProvider.get());
  }

  /**
   * Static counterpart of the constructor that stores the ten providers without reading any.
   */
  public static MoreViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentValidator> featureProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<DemoMapCache> pairingStateProvider,
      Provider<ResourceCacheProvider> settingsProvider,
      Provider<ConsentSettings> pairingProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<Boolean> firstBooleanProvider,
      Provider<Boolean> secondBooleanProvider,
      Provider<CoroutineScopeOwner> sessionProvider) {
    return new MoreViewModelFactory(
        interactorProvider,
        featureProvider,
        homeRouterProvider,
        pairingStateProvider,
        settingsProvider,
        pairingProvider,
        trackerProvider,
        firstBooleanProvider,
        secondBooleanProvider,
        sessionProvider);
  }

  /**
   * Takes the flags as primitives, so callers that bypass get() cannot pass null for them. For
   * example, newInstance(..., true, false, session) gives firstBoolean true and secondBoolean
   * false.
   */
  public static MoreViewModel newInstance(
      DorneviaSdkInteractor interactor,
      ConsentValidator feature,
      HomeRouter router,
      DemoMapCache pairingState,
      ResourceCacheProvider settings,
      ConsentSettings pairing,
      AppAnalyticsTracker tracker,
      boolean firstBoolean,
      boolean secondBoolean,
      CoroutineScopeOwner session) {
    // Passes all ten values straight through in parameter order.
    return new MoreViewModel(
        interactor,
        feature,
        router,
        pairingState,
        settings,
        pairing,
        tracker,
        firstBoolean,
        secondBoolean,
        session);
  }
}
