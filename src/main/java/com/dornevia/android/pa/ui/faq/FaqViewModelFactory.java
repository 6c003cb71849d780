/*
 * Supplies FaqViewModel objects to Dagger: three providers are kept, and each get() resolves them
 * and forwards the values to newInstance, which calls the view model constructor. The view model
 * receives an interactor, a router and a coroutine scope owner, in that order.
 */
package com.dornevia.android.pa.ui.faq;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class FaqViewModelFactory implements Factory<FaqViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<CoroutineScopeOwner> sdkProvider;

  /**
   * Stores the providers without resolving them, so a failing dependency surfaces only when get()
   * runs.
   */
  public FaqViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<HomeRouter> routerProvider, Provider<CoroutineScopeOwner> sdkProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.sdkProvider = sdkProvider;
  }

  /**
   * Static equivalent of the constructor with the same parameter order.
   */
  public static FaqViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<HomeRouter> routerProvider, Provider<CoroutineScopeOwner> sdkProvider) {
    return new FaqViewModelFactory(interactorProvider, routerProvider, sdkProvider);
  }

  /**
   * Argument order here must track the FaqViewModel constructor; the router comes second.
   */
  public static FaqViewModel newInstance(DorneviaSdkInteractor interactor, HomeRouter router,
      CoroutineScopeOwner coroutineScopeOwner) {
    return new FaqViewModel(interactor, router, coroutineScopeOwner);
  }

  @Override
  public FaqViewModel get() {
    // Each call asks all three providers and returns a new view model.
    return newInstance(interactorProvider.get(), routerProvider.get(), sdkProvider.get());
  }
}
