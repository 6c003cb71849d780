package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.res.Resources;

import com.dornevia.android.pa.consent2.DorneviaTarget;

public final class ProvideThemeFactory implements Factory<DorneviaTarget> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideThemeFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DorneviaTarget get() {
    return provideTheme(module, resourcesProvider.get());
  }

  public static ProvideThemeFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideThemeFactory(module, resourcesProvider);
  }

  public static DorneviaTarget provideTheme(FeatureFlags instance, Resources resources) {
    DorneviaTarget target = instance.createResearchFdsTarget(resources);
    Preconditions.checkNotNullFromProvides(target);
    return target;
  }
}
