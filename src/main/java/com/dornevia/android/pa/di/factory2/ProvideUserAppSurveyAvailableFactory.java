/*
 * Supplies a Boolean from FeatureFlags.isUserAppSurveyAvailable for the Resources resolved on each
 * get(); the answer is not cached, so it follows whatever FeatureFlags returns at that moment.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.res.Resources;

public final class ProvideUserAppSurveyAvailableFactory implements Factory<Boolean> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideUserAppSurveyAvailableFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Boolean get() {
    return provideUserAppSurveyAvailable(module, resourcesProvider.get());
  }

  public static ProvideUserAppSurveyAvailableFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideUserAppSurveyAvailableFactory(module, resourcesProvider);
  }

  /**
   * Takes resolved arguments so generated components can call it without providers; get() boxes
   * its primitive result.
   */
  public static boolean provideUserAppSurveyAvailable(FeatureFlags instance, Resources resources) {
    return instance.isUserAppSurveyAvailable(resources);
  }
}
