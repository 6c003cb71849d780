package com.dornevia.android.pa.ui.fcg.notifications;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.ui.fcg.router.FcgRouter;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Builds a NotificationsViewModel from four dependencies: the SDK interactor, the FcgRouter, a
 * CoroutineScopeOwner and an AppAnalyticsTracker. get() resolves each Provider in that order and
 * passes the values to newViewModel, which only calls the constructor; create wraps the four
 * Providers in a new instance.
 */
public final class NotificationsViewModelProvider implements Factory<NotificationsViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<FcgRouter> routerProvider;

  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  public NotificationsViewModelProvider(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<FcgRouter> routerProvider, Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Every call resolves all four providers and constructs a fresh view model, so nothing is
    // cached here and any reuse must come from the caller.
    return newViewModel(interactorProvider.get(), routerProvider.get(), coroutineScopeOwnerProvider.get(), trackerProvider.get());
  }

  public static NotificationsViewModelProvider create(
      Provider<DorneviaSdkInteractor> interactorProvider, Provider<FcgRouter> routerProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    return new NotificationsViewModelProvider(interactorProvider, routerProvider, coroutineScopeOwnerProvider, trackerProvider);
  }

  public static NotificationsViewModel newViewModel(DorneviaSdkInteractor interactor,
      FcgRouter router, CoroutineScopeOwner coroutineScopeOwner, AppAnalyticsTracker tracker) {
    return new NotificationsViewModel(interactor, router, coroutineScopeOwner, tracker);
  }
}
