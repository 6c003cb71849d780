package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.res.Resources;

import com.dornevia.android.pa.consent2.HcpTarget;

public final class ProvideSettingsFactory implements Factory<HcpTarget> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideSettingsFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public HcpTarget get() {
    return provideSettings(module, resourcesProvider.get());
  }

  public static ProvideSettingsFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideSettingsFactory(module, resourcesProvider);
  }

  public static HcpTarget provideSettings(FeatureFlags instance, Resources resources) {
    HcpTarget target = instance.createHcpFdsTarget(resources);
    Preconditions.checkNotNullFromProvides(target);
    return target;
  }
}
