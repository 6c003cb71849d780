/*
 * Supplies the DorneviaTarget that FeatureFlags.createResearchFdsTarget builds from Resources, in
 * the same pattern as the HCP target factory. get() reads Resources, calls the static
 * provideResearchFdsTarget and returns its null-checked result.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.res.Resources;

import com.dornevia.android.pa.consent2.DorneviaTarget;

public final class ProvideResearchFdsTargetFactory implements Factory<DorneviaTarget> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideResearchFdsTargetFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DorneviaTarget get() {
    // Each call reads Resources anew and asks FeatureFlags again, so the result follows whatever
    // Resources the provider currently returns.
    return provideResearchFdsTarget(module, resourcesProvider.get());
  }

  public static ProvideResearchFdsTargetFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideResearchFdsTargetFactory(module, resourcesProvider);
  }

  public static DorneviaTarget provideResearchFdsTarget(FeatureFlags instance, Resources resources) {
    DorneviaTarget target = instance.createResearchFdsTarget(resources);
    Preconditions.checkNotNullFromProvides(target);
    return target;
  }
}
