package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ProvideIsLandscapeFactory implements Factory<Boolean> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideIsLandscapeFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return provideIsLandscape(module, resourcesProvider.get());
  }

  public static ProvideIsLandscapeFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideIsLandscapeFactory(module, resourcesProvider);
  }

  public static boolean provideIsLandscape(FeatureFlags instance, Resources resources) {
    return instance.isSslAvailable(resources);
  }
}
