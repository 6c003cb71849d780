/*
 * Produces RightLeftVolumeViewModel instances for Dagger from four providers. The constructor
 * keeps the providers, and get() reads each one once in declared order and hands the values to
 * newInstance. newInstance calls the view model constructor directly, so it also serves callers
 * that already hold the dependencies.
 */
package com.dornevia.android.pa.ui.rightleftvolume;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class RightLeftVolumeViewModelFactory implements Factory<RightLeftVolumeViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<HomeRouter> homeRouterProvider;

  private final Provider<CoroutineScopeOwner> sessionProvider;

  /**
   * Holds the AppAnalyticsTracker, which is passed as the fourth and last constructor argument.
   */
  private final Provider<AppAnalyticsTracker> pairingProvider;

  public RightLeftVolumeViewModelFactory(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<AppAnalyticsTracker> pairingProvider) {
    this.interactorProvider = interactorProvider;
    this.homeRouterProvider = homeRouterProvider;
    this.sessionProvider = sessionProvider;
    this.pairingProvider = pairingProvider;
  }

  /**
   * Providers are read in field order. Any exception thrown by a provider propagates, and no view
   * model is created.
   */
  @Override
  public RightLeftVolumeViewModel get() {
    return newInstance(
        interactorProvider.get(),
        homeRouterProvider.get(),
        sessionProvider.get(),
        pairingProvider.get());
  }

  /**
   * Wraps the four providers without reading them; reading waits until get() runs.
   */
  public static RightLeftVolumeViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<AppAnalyticsTracker> pairingProvider) {
    return new RightLeftVolumeViewModelFactory(
        interactorProvider,
        homeRouterProvider,
        sessionProvider,
        pairingProvider);
  }

  public static RightLeftVolumeViewModel newInstance(
      DorneviaSdkInteractor interactor,
      HomeRouter router,
      CoroutineScopeOwner session,
      AppAnalyticsTracker pairing) {
    return new RightLeftVolumeViewModel(interactor, router, session, pairing);
  }
}
