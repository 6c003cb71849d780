package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

public final class ProvideIsPhoneFactory implements d.c.c_2<Boolean> {
  private final FeatureFlags module;

  private final e.a.a<Resources> resourcesProvider;

  public ProvideIsPhoneFactory(FeatureFlags module, e.a.a<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return provideIsPhone(module, resourcesProvider.get());
  }

  public static ProvideIsPhoneFactory create(FeatureFlags module,
      e.a.a<Resources> resourcesProvider) {
    return new ProvideIsPhoneFactory(module, resourcesProvider);
  }

  public static boolean provideIsPhone(FeatureFlags instance, Resources resources) {
    return instance.isPureSoundProgramInDemoAvailable(resources);
  }
}
