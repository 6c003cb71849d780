/*
 * Supplies the HcpTarget that FeatureFlags.createHcpFdsTarget builds from Resources. get() reads
 * Resources on every call and passes them, with the stored FeatureFlags, to the static
 * provideHcpFdsTarget, which rejects a null target.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.res.Resources;

import com.dornevia.android.pa.consent2.HcpTarget;

public final class ProvideHcpFdsTargetFactory implements Factory<HcpTarget> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideHcpFdsTargetFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public HcpTarget get() {
    return provideHcpFdsTarget(module, resourcesProvider.get());
  }

  public static ProvideHcpFdsTargetFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideHcpFdsTargetFactory(module, resourcesProvider);
  }

  public static HcpTarget provideHcpFdsTarget(FeatureFlags instance, Resources resources) {
    HcpTarget target = instance.createHcpFdsTarget(resources);
    // Throws NullPointerException if the module returned null, so get() either yields a target or
    // fails.
    Preconditions.checkNotNullFromProvides(target);
    return target;
  }
}
