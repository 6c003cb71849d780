/*
 * Adapts UiModule.provideConsentAuthInterceptor to Dagger's Factory interface. get() pulls
 * Resources from the injected provider and hands them, with the stored module, to the static
 * provide. The class keeps only those two references, so each get() asks the module again and
 * nothing is cached between calls.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.res.Resources;

import com.dornevia.android.pa.consent.api.client.ConsentAuthInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the ConsentAuthInterceptor that UiModule.provideConsentAuthInterceptor builds from Resources.
 */
public final class ConsentAuthInterceptorFactory implements Factory<ConsentAuthInterceptor> {
  private final UiModule module;

  private final Provider<Resources> resourcesProvider;

  public ConsentAuthInterceptorFactory(UiModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static ConsentAuthInterceptorFactory create(UiModule module,
      Provider<Resources> resourcesProvider) {
    return new ConsentAuthInterceptorFactory(module, resourcesProvider);
  }

  public static ConsentAuthInterceptor provide(UiModule instance, Resources resources) {
    ConsentAuthInterceptor interceptor = instance.provideConsentAuthInterceptor(resources);
    // A null interceptor from the module makes this throw NullPointerException, so null never
    // reaches the caller of get().
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  @Override
  public ConsentAuthInterceptor get() {
    return provide(module, resourcesProvider.get());
  }
}
