/*
 * Builds StreamingViewModel objects from five injected providers. The constructor and create store
 * the providers. get() resolves all five and passes them by position to newInstance, which calls
 * the view model constructor. Each get() creates a new view model, since nothing is cached in this
 * factory.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class StreamingViewModelFactory implements Factory<StreamingViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<CoroutineScopeOwner> sdkSessionProvider;

  private final Provider<HomeRouter> routerProvider;

  /**
   * ModelListTransformer is both a function over HaDeviceProgram lists and a holder of a
   * MutableLiveData result, so the view model receives both through this one dependency.
   */
  private final Provider<ModelListTransformer> transformerProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  public StreamingViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<HomeRouter> routerProvider, Provider<ModelListTransformer> transformerProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.routerProvider = routerProvider;
    this.transformerProvider = transformerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public StreamingViewModel get() {
    // Providers are read in constructor order; any provider exception stops construction before
    // StreamingViewModel is built.
    return newInstance(interactorProvider.get(), sdkSessionProvider.get(), routerProvider.get(), transformerProvider.get(), trackerProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same five providers.
   */
  public static StreamingViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkSessionProvider,
      Provider<HomeRouter> routerProvider, Provider<ModelListTransformer> transformerProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    return new StreamingViewModelFactory(interactorProvider, sdkSessionProvider, routerProvider, transformerProvider, trackerProvider);
  }

  /**
   * Builds directly from resolved values; the parameter order matches StreamingViewModel's
   * constructor.
   */
  public static StreamingViewModel newInstance(DorneviaSdkInteractor interactor,
      CoroutineScopeOwner sdkSession, HomeRouter router, ModelListTransformer transformer,
      AppAnalyticsTracker tracker) {
    return new StreamingViewModel(interactor, sdkSession, router, transformer, tracker);
  }
}
