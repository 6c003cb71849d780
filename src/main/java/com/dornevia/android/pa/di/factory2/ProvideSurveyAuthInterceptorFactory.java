/*
 * Supplies the SurveyAuthInterceptor that UiModule builds from the current Resources: each get()
 * resolves the Resources provider and calls the module again, and this factory keeps no
 * interceptor between calls.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.res.Resources;

import com.dornevia.android.pa.consent.api.client.SurveyAuthInterceptor;

public final class ProvideSurveyAuthInterceptorFactory implements Factory<SurveyAuthInterceptor> {
  private final UiModule module;

  private final Provider<Resources> resourcesProvider;

  public ProvideSurveyAuthInterceptorFactory(UiModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SurveyAuthInterceptor get() {
    return provideSurveyAuthInterceptor(module, resourcesProvider.get());
  }

  public static ProvideSurveyAuthInterceptorFactory create(UiModule module,
      Provider<Resources> resourcesProvider) {
    return new ProvideSurveyAuthInterceptorFactory(module, resourcesProvider);
  }

  public static SurveyAuthInterceptor provideSurveyAuthInterceptor(UiModule instance, Resources resources) {
    SurveyAuthInterceptor interceptor = instance.provideSurveyAuthInterceptor(resources);
    // Dagger's check throws NullPointerException if the module method returned null, so a null
    // fails here, inside the provision, rather than later where the interceptor is used.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
