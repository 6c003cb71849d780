package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import d.c.c_2;

import e.a.a;

/**
 * Builds a StreamingViewModel from five stored sources, each read again on every get(). The
 * transformer is the same ModelListTransformer type that HomeViewModelFactory passes.
 */
public final class StreamingViewModelFactory implements c_2<StreamingViewModel> {
  private final a<DorneviaSdkInteractor> interactorProvider;

  private final a<CoroutineScopeOwner> sdkSessionProvider;

  private final a<HomeRouter> routerProvider;

  private final a<ModelListTransformer> transformerProvider;

  private final a<AppAnalyticsTracker> trackerProvider;

  /**
   * Sources are stored without null checks. The order is positional and shared with create() and
   * newInstance().
   */
  public StreamingViewModelFactory(a<DorneviaSdkInteractor> interactorProvider,
      a<CoroutineScopeOwner> sdkSessionProvider,
      a<HomeRouter> routerProvider, a<ModelListTransformer> transformerProvider,
      a<AppAnalyticsTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.routerProvider = routerProvider;
    this.transformerProvider = transformerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public StreamingViewModel get() {
    return newInstance(interactorProvider.get(), sdkSessionProvider.get(), routerProvider.get(), transformerProvider.get(), trackerProvider.get());
  }

  public static StreamingViewModelFactory create(
      a<DorneviaSdkInteractor> interactorProvider,
      a<CoroutineScopeOwner> sdkSessionProvider,
      a<HomeRouter> routerProvider, a<ModelListTransformer> transformerProvider,
      a<AppAnalyticsTracker> trackerProvider) {
    return new StreamingViewModelFactory(interactorProvider, sdkSessionProvider, routerProvider, transformerProvider, trackerProvider);
  }

  public static StreamingViewModel newInstance(DorneviaSdkInteractor interactor,
      CoroutineScopeOwner sdkSession, HomeRouter router, ModelListTransformer transformer,
      AppAnalyticsTracker tracker) {
    return new StreamingViewModel(interactor, sdkSession, router, transformer, tracker);
  }
}
