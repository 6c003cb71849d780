/*
 * Builds HelpOverlayViewModel instances for Dagger: create wraps the interactor and tracker
 * providers in a factory, get resolves one of each and passes them to newInstance, which calls the
 * constructor directly. Each get() yields a new view model, and whether two of them share
 * dependencies depends only on what the providers return.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Produces a HelpOverlayViewModel from the interactor and the analytics tracker, both read again on each
 * get().
 */
public final class HelpOverlayViewModelFactory implements Factory<HelpOverlayViewModel> {
  /**
   * Held unresolved, so no interactor is looked up until get() runs.
   */
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  public HelpOverlayViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public HelpOverlayViewModel get() {
    // The interactor is resolved before the tracker, the same order newInstance takes them in.
    return newInstance(interactorProvider.get(), trackerProvider.get());
  }

  public static HelpOverlayViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<AppAnalyticsTracker> trackerProvider) {
    return new HelpOverlayViewModelFactory(interactorProvider, trackerProvider);
  }

  /**
   * Order follows the HelpOverlayViewModel constructor: interactor, then tracker.
   */
  public static HelpOverlayViewModel newInstance(DorneviaSdkInteractor interactor,
      AppAnalyticsTracker tracker) {
    return new HelpOverlayViewModel(interactor, tracker);
  }
}
