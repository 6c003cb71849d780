package com.dornevia.android.pa.ui.inapppairing.success;

import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor;
import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds a SuccessPairingViewModel from five holders. Each get() call creates a new view model,
 * because newInstance always uses new.
 */
public final class SuccessPairingViewModelFactory implements Factory<SuccessPairingViewModel> {
  private final Provider<CoroutineScopeOwner> sessionProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  private final Provider<HomeRouter> homeRouterProvider;

  private final Provider<SimpleConnectionStateInteractor> connectionStateInteractorProvider;

  /**
   * Holds ConsentSettings despite its name. It supplies the fifth constructor argument.
   */
  private final Provider<ConsentSettings> pairingProvider;

  public SuccessPairingViewModelFactory(
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<SimpleConnectionStateInteractor> connectionStateInteractorProvider,
      Provider<ConsentSettings> pairingProvider) {
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
    this.homeRouterProvider = homeRouterProvider;
    this.connectionStateInteractorProvider = connectionStateInteractorProvider;
    this.pairingProvider = pairingProvider;
  }

  @Override
  public SuccessPairingViewModel get() {
    // Java evaluates these arguments left to right. If one holder throws, the later holders are
    // not read and no view model is created.
    return newInstance(
        sessionProvider.get(),
        trackerProvider.get(),
        homeRouterProvider.get(),
        connectionStateInteractorProvider.get(),
        pairingProvider.get());
  }

  public static SuccessPairingViewModelFactory create(
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<SimpleConnectionStateInteractor> connectionStateInteractorProvider,
      Provider<ConsentSettings> pairingProvider) {
    return new SuccessPairingViewModelFactory(
        sessionProvider,
        trackerProvider,
        homeRouterProvider,
        connectionStateInteractorProvider,
        pairingProvider);
  }

  /**
   * Static, so callers that already hold the instances can skip the holders. Argument order must
   * match the SuccessPairingViewModel constructor.
   */
  public static SuccessPairingViewModel newInstance(
      CoroutineScopeOwner session,
      AppAnalyticsTracker tracker,
      HomeRouter router,
      SimpleConnectionStateInteractor interactor,
      ConsentSettings pairing) {
    return new SuccessPairingViewModel(session, tracker, router, interactor, pairing);
  }
}
