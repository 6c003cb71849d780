/*
 * Builds HomeFeaturesViewModel instances for Dagger from nine held providers. get() resolves eight
 * of them at once and unboxes the two Boolean ones into primitive flags. The DataSharingTask
 * provider is wrapped in a Lazy instead, so that task is fetched only if the view model asks for
 * it. newInstance forwards every value to the view model constructor in the same order, and create
 * is a static alternative to the constructor.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.consent.manager.ConsentValidator;
import com.dornevia.android.pa.events.DataSharingTask;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.router.BaseRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeFeaturesViewModelFactory implements Factory<HomeFeaturesViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<CoroutineScopeOwner> sdkClientProvider;

  private final Provider<ConsentValidator> sessionStoreProvider;

  private final Provider<ConsentSettings> featureFlagsProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  /**
   * The two Provider<Boolean> fields share one type, so only their position in the constructor
   * call tells showIntro from showTutorial; swapping the arguments would still compile.
   */
  private final Provider<Boolean> showIntroProvider;

  private final Provider<Boolean> showTutorialProvider;

  private final Provider<BaseRouter> routerProvider;

  /**
   * Held as a plain Provider and turned into a new Lazy on each get() call, so each view model
   * gets its own Lazy.
   */
  private final Provider<DataSharingTask> lazyFeatureProvider;

  public HomeFeaturesViewModelFactory(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkClientProvider,
      Provider<ConsentValidator> sessionStoreProvider,
      Provider<ConsentSettings> featureFlagsProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<Boolean> showIntroProvider,
      Provider<Boolean> showTutorialProvider,
      Provider<BaseRouter> routerProvider,
      Provider<DataSharingTask> lazyFeatureProvider) {
    this.interactorProvider = interactorProvider;
    this.sdkClientProvider = sdkClientProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.trackerProvider = trackerProvider;
    this.showIntroProvider = showIntroProvider;
    this.showTutorialProvider = showTutorialProvider;
    this.routerProvider = routerProvider;
    this.lazyFeatureProvider = lazyFeatureProvider;
  }

  public static HomeFeaturesViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkClientProvider,
      Provider<ConsentValidator> sessionStoreProvider,
      Provider<ConsentSettings> featureFlagsProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<Boolean> showIntroProvider,
      Provider<Boolean> showTutorialProvider,
      Provider<BaseRouter> routerProvider,
      Provider<DataSharingTask> lazyFeatureProvider) {
    return new HomeFeaturesViewModelFactory(interactorProvider, sdkClientProvider, sessionStoreProvider, featureFlagsProvider, trackerProvider, showIntroProvider, showTutorialProvider, routerProvider, lazyFeatureProvider);
  }

  /**
   * Takes primitive booleans and a Lazy rather than providers; showIntro and showTutorial sit side
   * by side with one type, so callers must keep their order.
   */
  public static HomeFeaturesViewModel newInstance(DorneviaSdkInteractor interactor,
      CoroutineScopeOwner sdkClient, ConsentValidator sessionStore, ConsentSettings featureFlags,
      AppAnalyticsTracker tracker, boolean showIntro, boolean showTutorial, BaseRouter router,
      Lazy<DataSharingTask> lazyFeature) {
    return new HomeFeaturesViewModel(interactor, sdkClient, sessionStore, featureFlags, tracker, showIntro, showTutorial, router, lazyFeature);
  }

  @Override
  public HomeFeaturesViewModel get() {
    // booleanValue() throws a NullPointerException if a Boolean provider yields null.
    // DoubleCheck.lazy calls the provider on the first Lazy.get() only and returns the cached task
    // after that; because a fresh Lazy is made here on each call, separate view models never share
    // that cache.
    return newInstance(interactorProvider.get(), sdkClientProvider.get(), sessionStoreProvider.get(), featureFlagsProvider.get(), trackerProvider.get(), showIntroProvider.get().booleanValue(), showTutorialProvider.get().booleanValue(), routerProvider.get(), DoubleCheck.lazy(lazyFeatureProvider));
  }
}
