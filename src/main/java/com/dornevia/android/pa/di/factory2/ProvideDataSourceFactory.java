package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.res.Resources;

import com.dornevia.android.pa.consent.api.client.SurveyAuthInterceptor;

public final class ProvideDataSourceFactory implements Factory<SurveyAuthInterceptor> {
  private final UiModule module;

  private final Provider<Resources> resourcesProvider;

  public ProvideDataSourceFactory(UiModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SurveyAuthInterceptor get() {
    return provideDataSource(module, resourcesProvider.get());
  }

  public static ProvideDataSourceFactory create(UiModule module,
      Provider<Resources> resourcesProvider) {
    return new ProvideDataSourceFactory(module, resourcesProvider);
  }

  public static SurveyAuthInterceptor provideDataSource(UiModule instance, Resources resources) {
    SurveyAuthInterceptor interceptor = instance.provideSurveyConfig(resources);
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
