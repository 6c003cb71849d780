/*
 * Exposes FeatureFlags.isPureSoundProgramInDemoAvailable as a Boolean factory. get() fetches
 * Resources on each call and boxes the primitive answer, and nothing is stored between calls.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ProvidePureSoundInDemoAvailableFactory implements Factory<Boolean> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvidePureSoundInDemoAvailableFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return providePureSoundInDemoAvailable(module, resourcesProvider.get());
  }

  public static ProvidePureSoundInDemoAvailableFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvidePureSoundInDemoAvailableFactory(module, resourcesProvider);
  }

  /**
   * Returns a primitive boolean, so no null check is needed and the value comes straight from
   * FeatureFlags.
   */
  public static boolean providePureSoundInDemoAvailable(FeatureFlags instance, Resources resources) {
    return instance.isPureSoundProgramInDemoAvailable(resources);
  }
}
