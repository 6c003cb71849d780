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
 * Dagger factory for FcgViewModel. Each get() asks every provider again and builds a new view
 * model, so no instance is kept between calls.
 */
public final class FcgViewModelFactory implements Factory<FcgViewModel> {

  private final Provider<DorneviaSdkInteractor> interactorProvider;
  private final Provider<FcgRouter> fcgProvider;
  private final Provider<CoroutineScopeOwner> sdkProvider;
  private final Provider<TroubleshootHomeScreenSupplier> firstStepProvider;
  private final Provider<VideoGuideScreenSupplier> secondStepProvider;
  private final Provider<List<FcgCardData>> stepsProvider;

  public FcgViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<FcgRouter> fcgProvider, Provider<CoroutineScopeOwner> sdkProvider,
      Provider<TroubleshootHomeScreenSupplier> firstStepProvider,
      Provider<VideoGuideScreenSupplier> secondStepProvider,
      Provider<List<FcgCardData>> stepsProvider) {
    this.interactorProvider = interactorProvider;
    this.fcgProvider = fcgProvider;
    this.sdkProvider = sdkProvider;
    this.firstStepProvider = firstStepProvider;
    this.secondStepProvider = secondStepProvider;
    this.stepsProvider = stepsProvider;
  }

  /**
   * Arguments go to the constructor in the same order. Each provider has a different type, so
   * swapping two of them fails to compile.
   */
  public static FcgViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<FcgRouter> fcgProvider, Provider<CoroutineScopeOwner> sdkProvider,
      Provider<TroubleshootHomeScreenSupplier> firstStepProvider,
      Provider<VideoGuideScreenSupplier> secondStepProvider,
      Provider<List<FcgCardData>> stepsProvider) {
    return new FcgViewModelFactory(interactorProvider, fcgProvider, sdkProvider, firstStepProvider,
        secondStepProvider, stepsProvider);
  }

  /**
   * Builds the view model from already resolved values, so it can be called without any providers.
   */
  public static FcgViewModel provideFcgViewModel(DorneviaSdkInteractor interactor,
      FcgRouter fcgRouter,
      CoroutineScopeOwner sdk, TroubleshootHomeScreenSupplier homeScreenSupplier,
      VideoGuideScreenSupplier videoGuideScreenSupplier, List<FcgCardData> fcgSteps) {
    return new FcgViewModel(interactor, fcgRouter, sdk, homeScreenSupplier,
        videoGuideScreenSupplier, fcgSteps);
  }

  @Override
  public FcgViewModel get() {
    // The home screen supplier comes from firstStepProvider and the video guide supplier from
    // secondStepProvider. The card list comes last, from stepsProvider.
    return provideFcgViewModel(interactorProvider.get(), fcgProvider.get(), sdkProvider.get(),
        firstStepProvider.get(), secondStepProvider.get(), stepsProvider.get());
  }
}
