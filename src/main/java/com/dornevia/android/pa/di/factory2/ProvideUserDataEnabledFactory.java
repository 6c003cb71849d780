/*
 * Supplies a Boolean from FeatureFlags.isUserDataEnabled, combining the current Resources with a
 * second injected Boolean; both providers are resolved on every get() and nothing is cached.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ProvideUserDataEnabledFactory implements Factory<Boolean> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Boolean> flagProvider;

  public ProvideUserDataEnabledFactory(FeatureFlags module, Provider<Resources> resourcesProvider,
      Provider<Boolean> flagProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public Boolean get() {
    // Resources is resolved before the flag, and the flag's Boolean is unboxed for the primitive
    // parameter, so a null from flagProvider throws NullPointerException before FeatureFlags is
    // asked.
    return provideUserDataEnabled(module, resourcesProvider.get(), flagProvider.get());
  }

  public static ProvideUserDataEnabledFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider, Provider<Boolean> flagProvider) {
    return new ProvideUserDataEnabledFactory(module, resourcesProvider, flagProvider);
  }

  public static boolean provideUserDataEnabled(FeatureFlags instance, Resources resources,
      boolean flag) {
    return instance.isUserDataEnabled(resources, flag);
  }
}
