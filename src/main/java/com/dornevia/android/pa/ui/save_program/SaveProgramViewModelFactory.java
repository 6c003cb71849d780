/*
 * Builds SaveProgramViewModel instances for Dagger from seven providers. They cover the SDK
 * interactor, a save-program router, a coroutine scope owner, a volume key suppressor, analytics,
 * a StackSelector and a ResourceResolver. The providers are stored at construction. Every get()
 * call reads each of them once, left to right, and forwards the results to newInstance, which
 * calls the view model constructor positionally.
 */
package com.dornevia.android.pa.ui.save_program;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.save_program.SaveProgramRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.pa.util.VolumeKeySuppressor;
import com.dornevia.android.sdk.ble.providers.StackSelector;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class SaveProgramViewModelFactory implements Factory<SaveProgramViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<SaveProgramRouter> routerProvider;

  private final Provider<CoroutineScopeOwner> sessionProvider;

  /**
   * Carries the VolumeKeySuppressor passed fourth.
   */
  private final Provider<VolumeKeySuppressor> programProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  /**
   * Carries the StackSelector passed sixth.
   */
  private final Provider<StackSelector> dataProvider;

  /**
   * Carries the ResourceResolver passed seventh and last.
   */
  private final Provider<ResourceResolver> settingsProvider;

  public SaveProgramViewModelFactory(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<SaveProgramRouter> routerProvider,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<VolumeKeySuppressor> programProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<StackSelector> dataProvider,
      Provider<ResourceResolver> settingsProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
    this.programProvider = programProvider;
    this.trackerProvider = trackerProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The providers are read in declaration order. An exception from any one of them stops
   * construction and propagates to the caller of get().
   */
  @Override
  public SaveProgramViewModel get() {
    return newInstance(
        interactorProvider.get(),
        routerProvider.get(),
        sessionProvider.get(),
        programProvider.get(),
        trackerProvider.get(),
        dataProvider.get(),
        settingsProvider.get());
  }

  /**
   * Static equivalent of the constructor; reading the providers is deferred until get().
   */
  public static SaveProgramViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<SaveProgramRouter> routerProvider,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<VolumeKeySuppressor> programProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<StackSelector> dataProvider,
      Provider<ResourceResolver> settingsProvider) {
    return new SaveProgramViewModelFactory(
        interactorProvider,
        routerProvider,
        sessionProvider,
        programProvider,
        trackerProvider,
        dataProvider,
        settingsProvider);
  }

  public static SaveProgramViewModel newInstance(
      DorneviaSdkInteractor interactor,
      SaveProgramRouter router,
      CoroutineScopeOwner session,
      VolumeKeySuppressor program,
      AppAnalyticsTracker tracker,
      StackSelector data,
      ResourceResolver settings) {
    // Values go through unchanged, one per constructor parameter, in the same order as the
    // parameter list.
    return new SaveProgramViewModel(interactor, router, session, program, tracker, data, settings);
  }
}
