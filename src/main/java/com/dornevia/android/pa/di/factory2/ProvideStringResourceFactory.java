package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

public final class ProvideStringResourceFactory implements d.c.c_2<String> {
  private final FeatureFlags module;

  private final e.a.a<Resources> resourcesProvider;

  public ProvideStringResourceFactory(FeatureFlags module, e.a.a<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideStringResource(module, resourcesProvider.get());
  }

  public static ProvideStringResourceFactory create(FeatureFlags module,
      e.a.a<Resources> resourcesProvider) {
    return new ProvideStringResourceFactory(module, resourcesProvider);
  }

  public static String provideStringResource(FeatureFlags instance, Resources resources) {
    String target = instance.getSurveyFdsTarget(resources);
    d.c.f_2.c(target);
    return target;
  }
}
