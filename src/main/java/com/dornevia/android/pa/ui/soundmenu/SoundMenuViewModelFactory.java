package com.dornevia.android.pa.ui.soundmenu;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.program2.ProgramResourceFactory;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import d.c.c_2;

import e.a.a;

/**
 * Builds a SoundMenuViewModel from four holders. Each get() call creates a new view model.
 */
public final class SoundMenuViewModelFactory implements c_2<SoundMenuViewModel> {
  private final a<DorneviaSdkInteractor> interactorProvider;

  /**
   * Holds ProgramResourceFactory despite its name.
   */
  private final a<ProgramResourceFactory> soundProvider;

  private final a<CoroutineScopeOwner> sessionProvider;

  private final a<HomeRouter> homeRouterProvider;

  public SoundMenuViewModelFactory(
      a<DorneviaSdkInteractor> interactorProvider,
      a<ProgramResourceFactory> soundProvider,
      a<CoroutineScopeOwner> sessionProvider,
      a<HomeRouter> homeRouterProvider) {
    this.interactorProvider = interactorProvider;
    this.soundProvider = soundProvider;
    this.sessionProvider = sessionProvider;
    this.homeRouterProvider = homeRouterProvider;
  }

  @Override
  public SoundMenuViewModel get() {
    return newInstance(
        interactorProvider.get(),
        soundProvider.get(),
        sessionProvider.get(),
        homeRouterProvider.get());
  }

  public static SoundMenuViewModelFactory create(
      a<DorneviaSdkInteractor> interactorProvider,
      a<ProgramResourceFactory> soundProvider,
      a<CoroutineScopeOwner> sessionProvider,
      a<HomeRouter> homeRouterProvider) {
    return new SoundMenuViewModelFactory(
        interactorProvider,
        soundProvider,
        sessionProvider,
        homeRouterProvider);
  }

  /**
   * The router is the last argument here, after the scope owner. Keep that order to match the
   * SoundMenuViewModel constructor.
   */
  public static SoundMenuViewModel newInstance(
      DorneviaSdkInteractor interactor,
      ProgramResourceFactory sound,
      CoroutineScopeOwner session,
      HomeRouter router) {
    return new SoundMenuViewModel(interactor, sound, session, router);
  }
}
