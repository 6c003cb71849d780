package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

public final class ProvideIsTabletFactory implements d.c.c_2<Boolean> {
  private final FeatureFlags module;

  private final e.a.a<Resources> resourcesProvider;

  public ProvideIsTabletFactory(FeatureFlags module, e.a.a<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return provideIsTablet(module, resourcesProvider.get());
  }

  public static ProvideIsTabletFactory create(FeatureFlags module,
      e.a.a<Resources> resourcesProvider) {
    return new ProvideIsTabletFactory(module, resourcesProvider);
  }

  public static boolean provideIsTablet(FeatureFlags instance, Resources resources) {
    return instance.isUserAppSurveyAvailable(resources);
  }
}
