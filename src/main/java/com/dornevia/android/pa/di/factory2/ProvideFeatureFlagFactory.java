package com.dornevia.android.pa.di.factory2;

public final class ProvideFeatureFlagFactory implements d.c.c_2<Boolean> {
  private final FeatureFlags module;

  private final e.a.a<Boolean> firstFlagProvider;

  private final e.a.a<Boolean> secondFlagProvider;

  public ProvideFeatureFlagFactory(FeatureFlags module, e.a.a<Boolean> firstFlagProvider,
      e.a.a<Boolean> secondFlagProvider) {
    this.module = module;
    this.firstFlagProvider = firstFlagProvider;
    this.secondFlagProvider = secondFlagProvider;
  }

  @Override
  public Boolean get() {
    return provideFeatureFlag(module, firstFlagProvider.get(), secondFlagProvider.get());
  }

  public static ProvideFeatureFlagFactory create(FeatureFlags module,
      e.a.a<Boolean> firstFlagProvider, e.a.a<Boolean> secondFlagProvider) {
    return new ProvideFeatureFlagFactory(module, firstFlagProvider, secondFlagProvider);
  }

  public static boolean provideFeatureFlag(FeatureFlags instance, boolean firstFlag,
      boolean secondFlag) {
    return instance.and(firstFlag, secondFlag);
  }
}
