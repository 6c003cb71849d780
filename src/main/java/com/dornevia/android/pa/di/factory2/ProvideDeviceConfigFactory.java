package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

import com.dornevia.android.pa.consent.model.DorneviaDatasharingType;

public final class ProvideDeviceConfigFactory implements d.c.c_2<DorneviaDatasharingType> {
  private final FeatureFlags module;

  private final e.a.a<Resources> resourcesProvider;

  public ProvideDeviceConfigFactory(FeatureFlags module, e.a.a<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DorneviaDatasharingType get() {
    return provideDeviceConfig(module, resourcesProvider.get());
  }

  public static ProvideDeviceConfigFactory create(FeatureFlags module,
      e.a.a<Resources> resourcesProvider) {
    return new ProvideDeviceConfigFactory(module, resourcesProvider);
  }

  public static DorneviaDatasharingType provideDeviceConfig(FeatureFlags instance,
      Resources resources) {
    DorneviaDatasharingType type = instance.createResearchDatasharingTarget(resources);
    d.c.f_2.c(type);
    return type;
  }
}
