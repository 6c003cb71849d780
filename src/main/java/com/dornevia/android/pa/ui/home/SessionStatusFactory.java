package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

import d.c.c_2;

import e.a.a;

/**
 * Produces a HomeViewModel3 from the interactor and the analytics tracker, both read again on each
 * get().
 */
public final class SessionStatusFactory implements c_2<HomeViewModel3> {
  private final a<DorneviaSdkInteractor> interactorProvider;

  private final a<AppAnalyticsTracker> trackerProvider;

  public SessionStatusFactory(a<DorneviaSdkInteractor> interactorProvider,
      a<AppAnalyticsTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public HomeViewModel3 get() {
    return newInstance(interactorProvider.get(), trackerProvider.get());
  }

  public static SessionStatusFactory create(a<DorneviaSdkInteractor> interactorProvider,
      a<AppAnalyticsTracker> trackerProvider) {
    return new SessionStatusFactory(interactorProvider, trackerProvider);
  }

  /**
   * Order follows the HomeViewModel3 constructor: interactor, then tracker.
   */
  public static HomeViewModel3 newInstance(DorneviaSdkInteractor interactor,
      AppAnalyticsTracker tracker) {
    return new HomeViewModel3(interactor, tracker);
  }
}
