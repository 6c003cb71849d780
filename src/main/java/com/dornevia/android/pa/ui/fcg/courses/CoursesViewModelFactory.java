/*
 * Builds CoursesViewModel instances for dependency injection from five providers. get resolves
 * each provider once and passes the results through provideCoursesViewModel, which calls the
 * CoursesViewModel constructor. create is a static shortcut for the constructor. Callers that
 * already hold the five values can call provideCoursesViewModel directly.
 */
package com.dornevia.android.pa.ui.fcg.courses;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.ui.fcg.router.FcgRouter;
import com.dornevia.android.pa.util.AndroidResourceProvider;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A new CoursesViewModel is constructed on every get call.
 */
public final class CoursesViewModelFactory implements Factory<CoursesViewModel> {

  private final Provider<DorneviaSdkInteractor> interactorProvider;
  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;
  private final Provider<AndroidResourceProvider> resourcesProvider;
  private final Provider<AppAnalyticsTracker> trackingProvider;
  /**
   * Despite its name, this supplies the FcgRouter that is passed last to the view model.
   */
  private final Provider<FcgRouter> fcgProvider;

  public CoursesViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<AndroidResourceProvider> resourcesProvider,
      Provider<AppAnalyticsTracker> trackingProvider,
      Provider<FcgRouter> fcgProvider) {
    this.interactorProvider = interactorProvider;
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.resourcesProvider = resourcesProvider;
    this.trackingProvider = trackingProvider;
    this.fcgProvider = fcgProvider;
  }

  public static CoursesViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<AndroidResourceProvider> resourcesProvider,
      Provider<AppAnalyticsTracker> trackingProvider, Provider<FcgRouter> fcgProvider) {
    return new CoursesViewModelFactory(interactorProvider, coroutineScopeOwnerProvider, resourcesProvider, trackingProvider, fcgProvider);
  }

  /**
   * Parameter order matches the CoursesViewModel constructor: interactor, scope owner, resources,
   * tracker, router.
   */
  public static CoursesViewModel provideCoursesViewModel(DorneviaSdkInteractor interactor,
      CoroutineScopeOwner coroutineScopeOwner,
      AndroidResourceProvider resources,
      AppAnalyticsTracker trackingService, FcgRouter router) {
    return new CoursesViewModel(interactor, coroutineScopeOwner, resources, trackingService, router);
  }

  @Override
  public CoursesViewModel get() {
    // Resolution follows constructor order, so a provider that throws stops creation before the
    // later providers are asked.
    return provideCoursesViewModel(interactorProvider.get(),
        coroutineScopeOwnerProvider.get(), resourcesProvider.get(), trackingProvider.get(),
        fcgProvider.get());
  }
}
