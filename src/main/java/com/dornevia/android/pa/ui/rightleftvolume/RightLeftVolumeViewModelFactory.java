package com.dornevia.android.pa.ui.rightleftvolume;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import d.c.c_2;

import e.a.a;

/**
 * Builds a RightLeftVolumeViewModel from four holders. Each get() call creates a new view model.
 */
public final class RightLeftVolumeViewModelFactory implements c_2<RightLeftVolumeViewModel> {
  private final a<DorneviaSdkInteractor> interactorProvider;

  private final a<HomeRouter> homeRouterProvider;

  private final a<CoroutineScopeOwner> sessionProvider;

  /**
   * Holds AppAnalyticsTracker despite its name. It becomes the fourth constructor argument.
   */
  private final a<AppAnalyticsTracker> pairingProvider;

  public RightLeftVolumeViewModelFactory(
      a<DorneviaSdkInteractor> interactorProvider,
      a<HomeRouter> homeRouterProvider,
      a<CoroutineScopeOwner> sessionProvider,
      a<AppAnalyticsTracker> pairingProvider) {
    this.interactorProvider = interactorProvider;
    this.homeRouterProvider = homeRouterProvider;
    this.sessionProvider = sessionProvider;
    this.pairingProvider = pairingProvider;
  }

  @Override
  public RightLeftVolumeViewModel get() {
    return newInstance(
        interactorProvider.get(),
        homeRouterProvider.get(),
        sessionProvider.get(),
        pairingProvider.get());
  }

  public static RightLeftVolumeViewModelFactory create(
      a<DorneviaSdkInteractor> interactorProvider,
      a<HomeRouter> homeRouterProvider,
      a<CoroutineScopeOwner> sessionProvider,
      a<AppAnalyticsTracker> pairingProvider) {
    return new RightLeftVolumeViewModelFactory(
        interactorProvider,
        homeRouterProvider,
        sessionProvider,
        pairingProvider);
  }

  /**
   * Static, so the view model can be built without holders. Argument order follows the
   * RightLeftVolumeViewModel constructor.
   */
  public static RightLeftVolumeViewModel newInstance(
      DorneviaSdkInteractor interactor,
      HomeRouter router,
      CoroutineScopeOwner session,
      AppAnalyticsTracker pairing) {
    return new RightLeftVolumeViewModel(interactor, router, session, pairing);
  }
}
