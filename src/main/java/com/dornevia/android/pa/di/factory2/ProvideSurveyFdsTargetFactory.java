/*
 * Supplies the String target that FeatureFlags.getSurveyFdsTarget reads from the current
 * Resources; each get() resolves Resources and asks again, with no caching.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.res.Resources;

public final class ProvideSurveyFdsTargetFactory implements Factory<String> {
  private final FeatureFlags module;

  private final Provider<Resources> resourcesProvider;

  public ProvideSurveyFdsTargetFactory(FeatureFlags module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    return provideSurveyFdsTarget(module, resourcesProvider.get());
  }

  public static ProvideSurveyFdsTargetFactory create(FeatureFlags module,
      Provider<Resources> resourcesProvider) {
    return new ProvideSurveyFdsTargetFactory(module, resourcesProvider);
  }

  public static String provideSurveyFdsTarget(FeatureFlags instance, Resources resources) {
    String target = instance.getSurveyFdsTarget(resources);
    // A null target throws NullPointerException at this point, so injected code never receives
    // null for this String.
    Preconditions.checkNotNullFromProvides(target);
    return target;
  }
}
