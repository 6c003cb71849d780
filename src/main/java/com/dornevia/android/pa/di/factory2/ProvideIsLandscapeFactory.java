package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

public final class ProvideIsLandscapeFactory implements d.c.c_2<Boolean> {
  private final FeatureFlags module;

  private final e.a.a<Resources> resourcesProvider;

  public ProvideIsLandscapeFactory(FeatureFlags module, e.a.a<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return provideIsLandscape(module, resourcesProvider.get());
  }

  public static ProvideIsLandscapeFactory create(FeatureFlags module,
      e.a.a<Resources> resourcesProvider) {
    return new ProvideIsLandscapeFactory(module, resourcesProvider);
  }

  public static boolean provideIsLandscape(FeatureFlags instance, Resources resources) {
    return instance.isSslAvailable(resources);
  }
}
