/*
 * Wraps one FeatureFlags query as a Boolean factory: get() delegates to the static provide, which
 * returns the flag as a primitive boolean that get() then boxes.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;

/**
 * Supplies FeatureFlags.isDeveloperOptionsEnabled. Unlike the other FeatureFlags factories here,
 * it needs no Resources.
 */
public final class DeveloperOptionsEnabledFactory implements Factory<Boolean> {
  private final FeatureFlags featureFlags;

  public DeveloperOptionsEnabledFactory(FeatureFlags featureFlags) {
    this.featureFlags = featureFlags;
  }

  public static DeveloperOptionsEnabledFactory create(FeatureFlags featureFlags) {
    return new DeveloperOptionsEnabledFactory(featureFlags);
  }

  /**
   * Takes no provider, so the result depends only on the FeatureFlags instance passed in.
   */
  public static boolean provide(FeatureFlags instance) {
    return instance.isDeveloperOptionsEnabled();
  }

  @Override
  public Boolean get() {
    return provide(featureFlags);
  }
}
