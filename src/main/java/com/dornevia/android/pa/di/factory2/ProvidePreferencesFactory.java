/*
 * Turns an h.u from a provider into a SurveyApi through UiModule.provideInAppFeedbackService.
 * get() fetches the h.u on every call, and the static providePreferences null-checks what the
 * module returns.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.dornevia.android.pa.consent3.SurveyApi;

public final class ProvidePreferencesFactory implements Factory<SurveyApi> {
  private final UiModule module;

  private final Provider<h.u> contextProvider;

  public ProvidePreferencesFactory(UiModule module, Provider<h.u> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SurveyApi get() {
    return providePreferences(module, contextProvider.get());
  }

  public static ProvidePreferencesFactory create(UiModule module,
      Provider<h.u> contextProvider) {
    return new ProvidePreferencesFactory(module, contextProvider);
  }

  /**
   * Callable directly with an h.u already in hand, bypassing the provider.
   */
  public static SurveyApi providePreferences(UiModule instance, h.u context) {
    SurveyApi api = instance.provideInAppFeedbackService(context);
    // A null SurveyApi from the module fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
