/*
 * Supplies SoundMenuViewModel instances to Dagger from four providers: the SDK interactor, a
 * ProgramResourceFactory, a coroutine scope owner and a home router. get() reads each provider
 * once per call in that order and passes the results to newInstance, which calls the view model
 * constructor directly.
 */
package com.dornevia.android.pa.ui.soundmenu;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.program2.ProgramResourceFactory;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class SoundMenuViewModelFactory implements Factory<SoundMenuViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  /**
   * Supplies the ProgramResourceFactory given second to the constructor.
   */
  private final Provider<ProgramResourceFactory> soundProvider;

  private final Provider<CoroutineScopeOwner> sessionProvider;

  private final Provider<HomeRouter> homeRouterProvider;

  public SoundMenuViewModelFactory(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ProgramResourceFactory> soundProvider,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<HomeRouter> homeRouterProvider) {
    this.interactorProvider = interactorProvider;
    this.soundProvider = soundProvider;
    this.sessionProvider = sessionProvider;
    this.homeRouterProvider = homeRouterProvider;
  }

  /**
   * A provider that throws aborts this call before the view model is constructed.
   */
  @Override
  public SoundMenuViewModel get() {
    return newInstance(
        interactorProvider.get(),
        soundProvider.get(),
        sessionProvider.get(),
        homeRouterProvider.get());
  }

  /**
   * Stores the providers only; none is queried until get().
   */
  public static SoundMenuViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ProgramResourceFactory> soundProvider,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<HomeRouter> homeRouterProvider) {
    return new SoundMenuViewModelFactory(
        interactorProvider,
        soundProvider,
        sessionProvider,
        homeRouterProvider);
  }

  public static SoundMenuViewModel newInstance(
      DorneviaSdkInteractor interactor,
      ProgramResourceFactory sound,
      CoroutineScopeOwner session,
      HomeRouter router) {
    // The router is passed last, after the session, matching newInstance's own parameter order.
    return new SoundMenuViewModel(interactor, sound, session, router);
  }
}
