/*
 * Supplies ProgramEventFactory objects to Dagger by holding one Provider per constructor argument
 * and resolving them when get() is called. create only wraps the five providers, and newInstance
 * builds from objects that are already resolved. get joins the two: it pulls a value from every
 * provider and passes them to newInstance in constructor order.
 */
package com.dornevia.android.pa.analytics;

import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.program2.ProgramResourceFactory;
import com.dornevia.android.pa.util.ResourceResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgramViewModelFactory implements Factory<ProgramEventFactory> {
  private final Provider<ProgramDataInteractor> programDataInteractorProvider;

  private final Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider;

  /**
   * Supplies the ProgramResourceFactory, which goes third into the ProgramEventFactory
   * constructor.
   */
  private final Provider<ProgramResourceFactory> sessionRepositoryProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * Supplies the ResourceResolver, the last constructor argument.
   */
  private final Provider<ResourceResolver> utilsProvider;

  public ProgramViewModelFactory(Provider<ProgramDataInteractor> programDataInteractorProvider,
  	Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider,
  	Provider<ProgramResourceFactory> sessionRepositoryProvider,
  	Provider<AppPreferences> preferencesProvider, Provider<ResourceResolver> utilsProvider) {
    this.programDataInteractorProvider = programDataInteractorProvider;
    this.dorneviaSdkInteractorProvider = dorneviaSdkInteractorProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Resolves nothing yet; the providers are read only when get is called, so a provider failure
   * surfaces there.
   */
  public static ProgramViewModelFactory create(
      Provider<ProgramDataInteractor> programDataInteractorProvider,
      Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider,
      Provider<ProgramResourceFactory> sessionRepositoryProvider,
      Provider<AppPreferences> preferencesProvider, Provider<ResourceResolver> utilsProvider) {
    return new ProgramViewModelFactory(programDataInteractorProvider, dorneviaSdkInteractorProvider, sessionRepositoryProvider, preferencesProvider, utilsProvider);
  }

  public static ProgramEventFactory newInstance(ProgramDataInteractor programDataInteractor,
      DorneviaSdkInteractor dorneviaSdkInteractor, ProgramResourceFactory programResourceFactory,
      AppPreferences appPreferences, ResourceResolver resourceResolver) {
    return new ProgramEventFactory(programDataInteractor, dorneviaSdkInteractor, programResourceFactory, appPreferences, resourceResolver);
  }

  @Override
  public ProgramEventFactory get() {
    // Each call builds a new ProgramEventFactory. Whether the five dependencies are shared between
    // calls depends on how each Provider is scoped.
    return newInstance(programDataInteractorProvider.get(), dorneviaSdkInteractorProvider.get(), sessionRepositoryProvider.get(), preferencesProvider.get(), utilsProvider.get());
  }
}
