package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;

import d.c.c_2;

import e.a.a;

/**
 * Produces a ProgramListRepository, not an interactor. Both the interactor and the
 * ProgramFilterProvider are read again on each get().
 */
public final class InteractorBoundFactory implements c_2<ProgramListRepository> {
  private final a<DorneviaSdkInteractor> interactorProvider;

  private final a<ProgramFilterProvider> programStateProvider;

  public InteractorBoundFactory(a<DorneviaSdkInteractor> interactorProvider,
      a<ProgramFilterProvider> programStateProvider) {
    this.interactorProvider = interactorProvider;
    this.programStateProvider = programStateProvider;
  }

  @Override
  public ProgramListRepository get() {
    return newInstance(interactorProvider.get(), programStateProvider.get());
  }

  public static InteractorBoundFactory create(a<DorneviaSdkInteractor> interactorProvider,
      a<ProgramFilterProvider> programStateProvider) {
    return new InteractorBoundFactory(interactorProvider, programStateProvider);
  }

  /**
   * Argument order follows the ProgramListRepository constructor: interactor first, then the
   * filter provider.
   */
  public static ProgramListRepository newInstance(DorneviaSdkInteractor interactor,
      ProgramFilterProvider programState) {
    return new ProgramListRepository(interactor, programState);
  }
}
