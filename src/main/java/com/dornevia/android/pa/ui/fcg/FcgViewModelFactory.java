/*
 * Builds FcgViewModel instances for dependency injection by holding one Provider per constructor
 * argument and resolving them only when asked. create wraps the six providers in a factory. get
 * pulls one value from each provider and hands them to provideFcgViewModel, which calls the
 * FcgViewModel constructor directly. Code that already has the six values can call
 * provideFcgViewModel itself and skip the providers.
 */
package com.dornevia.android.pa.ui.fcg;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.ui.fcg.model.FcgCardData;
import com.dornevia.android.pa.ui.fcg.router.FcgRouter;
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.TroubleshootHomeScreenSupplier;
import com.dornevia.android.pa.ui.fcg.troubleshoot.screens.VideoGuideScreenSupplier;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.List;

/**
 * Each get call constructs a new FcgViewModel. Whether its dependencies are shared between calls
 * depends only on what the providers return.
 */
public final class FcgViewModelFactory implements Factory<FcgViewModel> {

  /**
   * Providers are stored unresolved, so no dependency is created until get runs.
   */
  private final Provider<DorneviaSdkInteractor> interactorProvider;
  private final Provider<FcgRouter> fcgRouterProvider;
  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;
  private final Provider<TroubleshootHomeScreenSupplier> homeScreenSupplierProvider;
  private final Provider<VideoGuideScreenSupplier> videoGuideScreenSupplierProvider;
  /**
   * Supplies the card list that reaches the view model as its fcgSteps argument.
   */
  private final Provider<List<FcgCardData>> cardDataProvider;

  public FcgViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<FcgRouter> fcgRouterProvider, Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<TroubleshootHomeScreenSupplier> homeScreenSupplierProvider,
      Provider<VideoGuideScreenSupplier> videoGuideScreenSupplierProvider,
      Provider<List<FcgCardData>> cardDataProvider) {
    this.interactorProvider = interactorProvider;
    this.fcgRouterProvider = fcgRouterProvider;
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.homeScreenSupplierProvider = homeScreenSupplierProvider;
    this.videoGuideScreenSupplierProvider = videoGuideScreenSupplierProvider;
    this.cardDataProvider = cardDataProvider;
  }

  /**
   * Static entry point that does the same as the constructor, with the same parameter order.
   */
  public static FcgViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<FcgRouter> fcgRouterProvider, Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<TroubleshootHomeScreenSupplier> homeScreenSupplierProvider,
      Provider<VideoGuideScreenSupplier> videoGuideScreenSupplierProvider,
      Provider<List<FcgCardData>> cardDataProvider) {
    return new FcgViewModelFactory(interactorProvider, fcgRouterProvider, coroutineScopeOwnerProvider, homeScreenSupplierProvider,
        videoGuideScreenSupplierProvider, cardDataProvider);
  }

  /**
   * Argument order here must match the FcgViewModel constructor: interactor, router, scope owner,
   * home screen supplier, video guide supplier, card list.
   */
  public static FcgViewModel provideFcgViewModel(DorneviaSdkInteractor interactor,
      FcgRouter fcgRouter,
      CoroutineScopeOwner coroutineScopeOwner, TroubleshootHomeScreenSupplier homeScreenSupplier,
      VideoGuideScreenSupplier videoGuideScreenSupplier, List<FcgCardData> fcgSteps) {
    return new FcgViewModel(interactor, fcgRouter, coroutineScopeOwner, homeScreenSupplier,
        videoGuideScreenSupplier, fcgSteps);
  }

  @Override
  public FcgViewModel get() {
    // Calls each provider's get once per call, in field order. If one provider throws, the later
    // ones are not asked and no view model is built.
    return provideFcgViewModel(interactorProvider.get(), fcgRouterProvider.get(), coroutineScopeOwnerProvider.get(),
        homeScreenSupplierProvider.get(), videoGuideScreenSupplierProvider.get(), cardDataProvider.get());
  }
}
