package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

import com.dornevia.android.pa.consent2.HcpTarget;

public final class ProvideSettingsFactory implements d.c.c_2<HcpTarget> {
  private final FeatureFlags module;

  private final e.a.a<Resources> resourcesProvider;

  public ProvideSettingsFactory(FeatureFlags module, e.a.a<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public HcpTarget get() {
    return provideSettings(module, resourcesProvider.get());
  }

  public static ProvideSettingsFactory create(FeatureFlags module,
      e.a.a<Resources> resourcesProvider) {
    return new ProvideSettingsFactory(module, resourcesProvider);
  }

  public static HcpTarget provideSettings(FeatureFlags instance, Resources resources) {
    HcpTarget target = instance.createHcpFdsTarget(resources);
    d.c.f_2.c(target);
    return target;
  }
}
