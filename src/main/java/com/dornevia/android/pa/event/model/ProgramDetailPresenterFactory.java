/*
 * Supplies ProgramEventFactory objects to Dagger from three providers: the data interactor, the
 * SDK interactor and the program resource factory. create wraps the providers without reading
 * them, and newInstance builds from objects that are already resolved. get joins the two by
 * resolving all three providers on every call.
 */
package com.dornevia.android.pa.event.model;

import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.program2.ProgramResourceFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgramDetailPresenterFactory implements Factory<ProgramEventFactory> {
  private final Provider<ProgramDataInteractor> programDataInteractorProvider;

  private final Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider;

  /**
   * Supplies the ProgramResourceFactory, the third constructor argument.
   */
  private final Provider<ProgramResourceFactory> sessionRepositoryProvider;

  public ProgramDetailPresenterFactory(
      Provider<ProgramDataInteractor> programDataInteractorProvider,
      Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider,
      Provider<ProgramResourceFactory> sessionRepositoryProvider) {
    this.programDataInteractorProvider = programDataInteractorProvider;
    this.dorneviaSdkInteractorProvider = dorneviaSdkInteractorProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  public static ProgramDetailPresenterFactory create(
      Provider<ProgramDataInteractor> programDataInteractorProvider,
      Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider,
      Provider<ProgramResourceFactory> sessionRepositoryProvider) {
    return new ProgramDetailPresenterFactory(programDataInteractorProvider, dorneviaSdkInteractorProvider, sessionRepositoryProvider);
  }

  public static ProgramEventFactory newInstance(ProgramDataInteractor programDataInteractor,
      DorneviaSdkInteractor dorneviaSdkInteractor, ProgramResourceFactory programResourceFactory) {
    // The argument order must match the three-parameter ProgramEventFactory constructor in this
    // package.
    return new ProgramEventFactory(programDataInteractor, dorneviaSdkInteractor, programResourceFactory);
  }

  @Override
  public ProgramEventFactory get() {
    // Every call constructs a new ProgramEventFactory; whether dependencies are shared depends on
    // each Provider's scope.
    return newInstance(programDataInteractorProvider.get(), dorneviaSdkInteractorProvider.get(), sessionRepositoryProvider.get());
  }
}
