/*
 * Dagger factory that builds a new DirectionalFocusViewModel on every get call, taking one value
 * from each of its seven providers. create only wraps the given providers in a factory, while
 * newInstance builds the view model directly from ready values. get chains the two by resolving
 * every provider and passing the results to newInstance.
 */
package com.dornevia.android.pa.controls.dialogs.directionalfocus;

import com.dornevia.android.pa.events.InteractorFactory;
import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.program2.ProgramResourceFactory;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectionalFocusViewModel_Factory implements Factory<DirectionalFocusViewModel> {
  /**
   * The providers are kept unresolved, and every get call asks each one again. Whether the same
   * instance comes back depends on the provider's own scoping.
   */
  private final Provider<ProgramDataInteractor> programDataInteractorProvider;

  private final Provider<ProgramResourceFactory> sessionManagerProvider;

  private final Provider<InteractorFactory> resourceProviderProvider;

  private final Provider<HomeRouter> homeRouterProvider;

  private final Provider<CoroutineScopeOwner> sdkServiceProvider;

  private final Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider;

  private final Provider<AppAnalyticsTracker> eventTrackerProvider;

  /**
   * Each provider is stored as given. The parameter order matches the order in which get passes
   * the resolved values to newInstance.
   */
  public DirectionalFocusViewModel_Factory(
      Provider<ProgramDataInteractor> programDataInteractorProvider,
      Provider<ProgramResourceFactory> sessionManagerProvider,
      Provider<InteractorFactory> resourceProviderProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<CoroutineScopeOwner> sdkServiceProvider,
      Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider,
      Provider<AppAnalyticsTracker> eventTrackerProvider) {
    this.programDataInteractorProvider = programDataInteractorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.homeRouterProvider = homeRouterProvider;
    this.sdkServiceProvider = sdkServiceProvider;
    this.dorneviaSdkInteractorProvider = dorneviaSdkInteractorProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  /**
   * Static entry point with the same parameter order as the constructor, adding no checks.
   */
  public static DirectionalFocusViewModel_Factory create(
      Provider<ProgramDataInteractor> programDataInteractorProvider,
      Provider<ProgramResourceFactory> sessionManagerProvider,
      Provider<InteractorFactory> resourceProviderProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<CoroutineScopeOwner> sdkServiceProvider,
      Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider,
      Provider<AppAnalyticsTracker> eventTrackerProvider) {
    return new DirectionalFocusViewModel_Factory(programDataInteractorProvider, sessionManagerProvider, resourceProviderProvider, homeRouterProvider, sdkServiceProvider, dorneviaSdkInteractorProvider, eventTrackerProvider);
  }

  /**
   * The values go to the view model's constructor unchanged and in the same order as they arrive
   * here.
   */
  public static DirectionalFocusViewModel newInstance(ProgramDataInteractor programDataInteractor,
      ProgramResourceFactory sessionManager, InteractorFactory resourceProvider,
      HomeRouter homeRouter, CoroutineScopeOwner sdkService, DorneviaSdkInteractor dorneviaSdkInteractor,
      AppAnalyticsTracker eventTracker) {
    return new DirectionalFocusViewModel(programDataInteractor, sessionManager, resourceProvider, homeRouter, sdkService, dorneviaSdkInteractor, eventTracker);
  }

  @Override
  public DirectionalFocusViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in that fixed order on
    // every call.
    return newInstance(programDataInteractorProvider.get(), sessionManagerProvider.get(), resourceProviderProvider.get(), homeRouterProvider.get(), sdkServiceProvider.get(), dorneviaSdkInteractorProvider.get(), eventTrackerProvider.get());
  }
}
