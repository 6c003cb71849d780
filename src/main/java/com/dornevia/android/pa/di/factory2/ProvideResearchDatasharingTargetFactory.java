/*
 * Supplies the DorneviaDatasharingType that FeatureFlags.createResearchDatasharingTarget derives
 * from Resources. get() obtains Resources from the provider each time and hands them, with the
 * stored FeatureFlags, to the static provideResearchDatasharingTarget. That method null-checks the
 * value before returning it.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.res.Resources;

import com.dornevia.android.pa.consent.model.DorneviaDatasharingType;

public final class ProvideResearchDatasharingTargetFactory implements Factory<DorneviaDatasharingType> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  /**
   * Only stores the references, and no Resources are requested until get() runs.
   */
  public ProvideResearchDatasharingTargetFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DorneviaDatasharingType get() {
    return provideResearchDatasharingTarget(module, resourcesProvider.get());
  }

  public static ProvideResearchDatasharingTargetFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideResearchDatasharingTargetFactory(module, resourcesProvider);
  }

  public static DorneviaDatasharingType provideResearchDatasharingTarget(FeatureFlags instance,
      Resources resources) {
    DorneviaDatasharingType type = instance.createResearchDatasharingTarget(resources);
    // A null type from FeatureFlags throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(type);
    return type;
  }
}
