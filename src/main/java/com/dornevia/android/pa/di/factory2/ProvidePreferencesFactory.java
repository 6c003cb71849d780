package com.dornevia.android.pa.di.factory2;

import com.dornevia.android.pa.consent3.SurveyApi;

public final class ProvidePreferencesFactory implements d.c.c_2<SurveyApi> {
  private final UiModule module;

  private final e.a.a<h.u> contextProvider;

  public ProvidePreferencesFactory(UiModule module, e.a.a<h.u> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SurveyApi get() {
    return providePreferences(module, contextProvider.get());
  }

  public static ProvidePreferencesFactory create(UiModule module,
      e.a.a<h.u> contextProvider) {
    return new ProvidePreferencesFactory(module, contextProvider);
  }

  public static SurveyApi providePreferences(UiModule instance, h.u context) {
    SurveyApi api = instance.provideInAppFeedbackService(context);
    d.c.f_2.c(api);
    return api;
  }
}
