/*
 * Builds ProgramListRepository objects from a DorneviaSdkInteractor and a ProgramFilterProvider.
 * The constructor or create keeps both providers. Each get() reads them and creates a new
 * repository through newInstance, so this factory never reuses a repository.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class InteractorBoundFactory implements Factory<ProgramListRepository> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  /**
   * ProgramStateFactory is a Factory<ProgramFilterProvider>, so it can serve as this provider.
   */
  private final Provider<ProgramFilterProvider> programStateProvider;

  public InteractorBoundFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ProgramFilterProvider> programStateProvider) {
    this.interactorProvider = interactorProvider;
    this.programStateProvider = programStateProvider;
  }

  @Override
  public ProgramListRepository get() {
    return newInstance(interactorProvider.get(), programStateProvider.get());
  }

  public static InteractorBoundFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ProgramFilterProvider> programStateProvider) {
    return new InteractorBoundFactory(interactorProvider, programStateProvider);
  }

  /**
   * Takes resolved values directly; get() delegates here after reading both providers.
   */
  public static ProgramListRepository newInstance(DorneviaSdkInteractor interactor,
      ProgramFilterProvider programState) {
    return new ProgramListRepository(interactor, programState);
  }
}
