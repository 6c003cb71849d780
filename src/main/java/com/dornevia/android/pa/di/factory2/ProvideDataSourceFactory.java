package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

import com.dornevia.android.pa.consent.api.client.SurveyAuthInterceptor;

public final class ProvideDataSourceFactory implements d.c.c_2<SurveyAuthInterceptor> {
  private final UiModule module;

  private final e.a.a<Resources> resourcesProvider;

  public ProvideDataSourceFactory(UiModule module, e.a.a<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SurveyAuthInterceptor get() {
    return provideDataSource(module, resourcesProvider.get());
  }

  public static ProvideDataSourceFactory create(UiModule module,
      e.a.a<Resources> resourcesProvider) {
    return new ProvideDataSourceFactory(module, resourcesProvider);
  }

  public static SurveyAuthInterceptor provideDataSource(UiModule instance, Resources resources) {
    SurveyAuthInterceptor interceptor = instance.provideSurveyConfig(resources);
    d.c.f_2.c(interceptor);
    return interceptor;
  }
}
