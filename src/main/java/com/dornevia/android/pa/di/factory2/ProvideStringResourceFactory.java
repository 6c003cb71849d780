package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.res.Resources;

public final class ProvideStringResourceFactory implements Factory<String> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideStringResourceFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideStringResource(module, resourcesProvider.get());
  }

  public static ProvideStringResourceFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideStringResourceFactory(module, resourcesProvider);
  }

  public static String provideStringResource(FeatureFlags instance, Resources resources) {
    String target = instance.getSurveyFdsTarget(resources);
    Preconditions.checkNotNullFromProvides(target);
    return target;
  }
}
