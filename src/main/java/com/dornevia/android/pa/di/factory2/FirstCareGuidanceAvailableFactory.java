/*
 * Turns a Resources-dependent FeatureFlags check into a Boolean factory: get() obtains Resources
 * from the provider and passes them, with the stored FeatureFlags, to the static provide.
 */
package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies FeatureFlags.isFirstCareGuidanceAvailable for the current Resources.
 */
public final class FirstCareGuidanceAvailableFactory implements Factory<Boolean> {
  private final FeatureFlags featureFlags;

  private final Provider<Resources> resourcesProvider;

  /**
   * Both references are stored as given, and the provider is not called until get() runs.
   */
  public FirstCareGuidanceAvailableFactory(FeatureFlags featureFlags,
      Provider<Resources> resourcesProvider) {
    this.featureFlags = featureFlags;
    this.resourcesProvider = resourcesProvider;
  }

  public static FirstCareGuidanceAvailableFactory create(FeatureFlags featureFlags,
      Provider<Resources> resourcesProvider) {
    return new FirstCareGuidanceAvailableFactory(featureFlags, resourcesProvider);
  }

  /**
   * Returns a primitive boolean, so unlike the object-returning factories there is no
   * checkNotNullFromProvides step.
   */
  public static boolean provide(FeatureFlags instance, Resources resources) {
    return instance.isFirstCareGuidanceAvailable(resources);
  }

  @Override
  public Boolean get() {
    // Resources are fetched on each call and the boolean is boxed. Nothing is cached.
    return provide(featureFlags, resourcesProvider.get());
  }
}
