package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

import com.dornevia.android.pa.consent2.DorneviaTarget;

public final class ProvideThemeFactory implements d.c.c_2<DorneviaTarget> {
  private final FeatureFlags module;

  private final e.a.a<Resources> resourcesProvider;

  public ProvideThemeFactory(FeatureFlags module, e.a.a<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DorneviaTarget get() {
    return provideTheme(module, resourcesProvider.get());
  }

  public static ProvideThemeFactory create(FeatureFlags module,
      e.a.a<Resources> resourcesProvider) {
    return new ProvideThemeFactory(module, resourcesProvider);
  }

  public static DorneviaTarget provideTheme(FeatureFlags instance, Resources resources) {
    DorneviaTarget target = instance.createResearchFdsTarget(resources);
    d.c.f_2.c(target);
    return target;
  }
}
