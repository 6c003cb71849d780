/*
 * Builds HomePromptsViewModel instances for Dagger: create wraps the interactor and preferences
 * providers, and get resolves both and hands them to newInstance, which calls the constructor.
 * Constructing the view model runs its init checks, which may buffer prompt requests and set shown
 * flags in the preferences.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Produces a HomePromptsViewModel from the interactor and app preferences, both read again on each
 * get().
 */
public final class HomePromptsViewModelFactory implements Factory<HomePromptsViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public HomePromptsViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.interactorProvider = interactorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HomePromptsViewModel get() {
    // Because those init checks set the shown flags once a request is buffered, a second view
    // model built after the first may find them set and send no prompt.
    return newInstance(interactorProvider.get(), preferencesProvider.get());
  }

  public static HomePromptsViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new HomePromptsViewModelFactory(interactorProvider, preferencesProvider);
  }

  /**
   * Argument order follows the HomePromptsViewModel constructor.
   */
  public static HomePromptsViewModel newInstance(DorneviaSdkInteractor interactor,
      AppPreferences preferences) {
    return new HomePromptsViewModel(interactor, preferences);
  }
}
