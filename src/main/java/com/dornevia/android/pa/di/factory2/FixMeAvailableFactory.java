/*
 * Reports whether FeatureFlags.isFixMeAvailable holds for the current Resources, asking again on
 * each get(). The answer therefore follows whatever Resources the provider yields at that moment.
 * The primitive boolean needs no null check, and get() boxes it to Boolean.
 */
package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FixMeAvailableFactory implements Factory<Boolean> {
  private final FeatureFlags featureFlags;

  private final Provider<Resources> resourcesProvider;

  public FixMeAvailableFactory(FeatureFlags featureFlags, Provider<Resources> resourcesProvider) {
    this.featureFlags = featureFlags;
    this.resourcesProvider = resourcesProvider;
  }

  public static FixMeAvailableFactory create(FeatureFlags featureFlags,
      Provider<Resources> resourcesProvider) {
    return new FixMeAvailableFactory(featureFlags, resourcesProvider);
  }

  public static boolean provide(FeatureFlags instance, Resources resources) {
    return instance.isFixMeAvailable(resources);
  }

  @Override
  public Boolean get() {
    return provide(featureFlags, resourcesProvider.get());
  }
}
