package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

public final class ProvideFlaggedBooleanFactory implements d.c.c_2<Boolean> {
  private final FeatureFlags module;

  private final e.a.a<Resources> resourcesProvider;

  private final e.a.a<Boolean> flagProvider;

  public ProvideFlaggedBooleanFactory(FeatureFlags module, e.a.a<Resources> resourcesProvider,
      e.a.a<Boolean> flagProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public Boolean get() {
    return provideFlaggedBoolean(module, resourcesProvider.get(), flagProvider.get());
  }

  public static ProvideFlaggedBooleanFactory create(FeatureFlags module,
      e.a.a<Resources> resourcesProvider, e.a.a<Boolean> flagProvider) {
    return new ProvideFlaggedBooleanFactory(module, resourcesProvider, flagProvider);
  }

  public static boolean provideFlaggedBoolean(FeatureFlags instance, Resources resources,
      boolean flag) {
    return instance.isUserDataEnabled(resources, flag);
  }
}
