/*
 * Answers whether FeatureFlags.isVideoGuidesAvailable is true for the Resources from
 * resourcesProvider, asking anew on each get(). Because provide returns a primitive boolean, there
 * is no null check, and get() boxes the result into Boolean for Factory<Boolean>.
 */
package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoGuidesAvailableFactory implements Factory<Boolean> {
  private final FeatureFlags featureFlags;

  private final Provider<Resources> resourcesProvider;

  public VideoGuidesAvailableFactory(FeatureFlags featureFlags, Provider<Resources> resourcesProvider) {
    this.featureFlags = featureFlags;
    this.resourcesProvider = resourcesProvider;
  }

  public static VideoGuidesAvailableFactory create(FeatureFlags featureFlags,
      Provider<Resources> resourcesProvider) {
    return new VideoGuidesAvailableFactory(featureFlags, resourcesProvider);
  }

  public static boolean provide(FeatureFlags instance, Resources resources) {
    return instance.isVideoGuidesAvailable(resources);
  }

  @Override
  public Boolean get() {
    return provide(featureFlags, resourcesProvider.get());
  }
}
