/*
 * Supplies a Boolean for injection by asking FeatureFlags.isSslAvailable with the Resources taken
 * from the provider on each get(), with nothing cached, so every call asks again.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ProvideSslAvailableFactory implements Factory<Boolean> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideSslAvailableFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return provideSslAvailable(module, resourcesProvider.get());
  }

  public static ProvideSslAvailableFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideSslAvailableFactory(module, resourcesProvider);
  }

  /**
   * Static form taking already resolved arguments, so a component can call it without a provider;
   * get() boxes its primitive result.
   */
  public static boolean provideSslAvailable(FeatureFlags instance, Resources resources) {
    return instance.isSslAvailable(resources);
  }
}
