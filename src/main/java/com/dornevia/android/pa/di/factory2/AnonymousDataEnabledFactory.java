/*
 * Produces a Boolean from FeatureFlags.isAnonymousDataEnabled, fed with Resources and a default
 * flag. Both come from their providers on every get(). The result is a primitive boolean, so no
 * null check is needed.
 */
package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnonymousDataEnabledFactory implements Factory<Boolean> {
  private final FeatureFlags featureFlags;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Boolean> flagProvider;

  public AnonymousDataEnabledFactory(FeatureFlags featureFlags,
      Provider<Resources> resourcesProvider, Provider<Boolean> flagProvider) {
    this.featureFlags = featureFlags;
    this.resourcesProvider = resourcesProvider;
    this.flagProvider = flagProvider;
  }

  public static AnonymousDataEnabledFactory create(FeatureFlags featureFlags,
      Provider<Resources> resourcesProvider, Provider<Boolean> flagProvider) {
    return new AnonymousDataEnabledFactory(featureFlags, resourcesProvider, flagProvider);
  }

  /**
   * anonymousDataDefault is a primitive, so a null Boolean from flagProvider throws
   * NullPointerException while get() unboxes it, before FeatureFlags is called.
   */
  public static boolean provide(FeatureFlags instance, Resources resources,
      boolean anonymousDataDefault) {
    return instance.isAnonymousDataEnabled(resources, anonymousDataDefault);
  }

  @Override
  public Boolean get() {
    // The boolean result is autoboxed back to Boolean to satisfy Factory<Boolean>.
    return provide(featureFlags, resourcesProvider.get(), flagProvider.get());
  }
}
