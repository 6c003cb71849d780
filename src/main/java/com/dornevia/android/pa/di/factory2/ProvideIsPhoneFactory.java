package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ProvideIsPhoneFactory implements Factory<Boolean> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideIsPhoneFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return provideIsPhone(module, resourcesProvider.get());
  }

  public static ProvideIsPhoneFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideIsPhoneFactory(module, resourcesProvider);
  }

  public static boolean provideIsPhone(FeatureFlags instance, Resources resources) {
    return instance.isPureSoundProgramInDemoAvailable(resources);
  }
}
