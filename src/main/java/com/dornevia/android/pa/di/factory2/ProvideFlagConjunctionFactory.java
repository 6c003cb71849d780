/*
 * Combines two Boolean providers through FeatureFlags.and. get() reads the first flag, then the
 * second, unboxes both and returns the module's result boxed.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ProvideFlagConjunctionFactory implements Factory<Boolean> {
  private final FeatureFlags module;

  private final Provider<Boolean> firstFlagProvider;

  private final Provider<Boolean> secondFlagProvider;

  public ProvideFlagConjunctionFactory(FeatureFlags module, Provider<Boolean> firstFlagProvider,
      Provider<Boolean> secondFlagProvider) {
    this.module = module;
    this.firstFlagProvider = firstFlagProvider;
    this.secondFlagProvider = secondFlagProvider;
  }

  @Override
  public Boolean get() {
    // Both providers are always read, even when the first yields false, because arguments are
    // evaluated before and runs. A null from either provider throws NullPointerException on
    // unboxing.
    return provideFlagConjunction(module, firstFlagProvider.get(), secondFlagProvider.get());
  }

  public static ProvideFlagConjunctionFactory create(FeatureFlags module,
      Provider<Boolean> firstFlagProvider, Provider<Boolean> secondFlagProvider) {
    return new ProvideFlagConjunctionFactory(module, firstFlagProvider, secondFlagProvider);
  }

  public static boolean provideFlagConjunction(FeatureFlags instance, boolean firstFlag,
      boolean secondFlag) {
    return instance.and(firstFlag, secondFlag);
  }
}
