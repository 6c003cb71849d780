package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.res.Resources;

import com.dornevia.android.pa.consent.api.client.FixMeAuthInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FixMeAuthInterceptorFactory implements Factory<FixMeAuthInterceptor> {
  private final UiModule module;

  /**
   * Read lazily: Resources are requested only inside get(), never at construction.
   */
  private final Provider<Resources> resourcesProvider;

  public FixMeAuthInterceptorFactory(UiModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static creation path that stores the same two references as the constructor.
   */
  public static FixMeAuthInterceptorFactory create(UiModule module,
      Provider<Resources> resourcesProvider) {
    return new FixMeAuthInterceptorFactory(module, resourcesProvider);
  }

  public static FixMeAuthInterceptor provide(UiModule instance, Resources resources) {
    FixMeAuthInterceptor interceptor = instance.provideFixMeAuthInterceptor(resources);
    // The interceptor goes through Preconditions.checkNotNullFromProvides before it is returned, and each get() reads Resources
    // and calls the module again.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  @Override
  public FixMeAuthInterceptor get() {
    return provide(module, resourcesProvider.get());
  }
}
