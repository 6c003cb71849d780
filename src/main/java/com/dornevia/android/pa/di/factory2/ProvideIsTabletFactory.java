package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ProvideIsTabletFactory implements Factory<Boolean> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideIsTabletFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return provideIsTablet(module, resourcesProvider.get());
  }

  public static ProvideIsTabletFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideIsTabletFactory(module, resourcesProvider);
  }

  public static boolean provideIsTablet(FeatureFlags instance, Resources resources) {
    return instance.isUserAppSurveyAvailable(resources);
  }
}
