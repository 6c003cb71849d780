/*
 * Builds ProgramFilterProvider objects from the SDK, an accept-all predicate and a
 * DemoModeProgramFilter. Each get() resolves all three providers and creates a new
 * ProgramFilterProvider. The predicate and filter types match what AcceptAllPredicateFactory and
 * FlagStateFactory produce, so those factories can supply them.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.sdk.DorneviaSdk;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ProgramStateFactory implements Factory<ProgramFilterProvider> {
  private final Provider<DorneviaSdk> sdkProvider;

  private final Provider<AcceptAllModelPredicate> predicateProvider;

  private final Provider<DemoModeProgramFilter> flagProvider;

  public ProgramStateFactory(Provider<DorneviaSdk> sdkProvider,
      Provider<AcceptAllModelPredicate> predicateProvider,
      Provider<DemoModeProgramFilter> flagProvider) {
    this.sdkProvider = sdkProvider;
    this.predicateProvider = predicateProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public ProgramFilterProvider get() {
    // Resolution order is sdk, then predicate, then filter; this factory caches none of them and
    // not the result either.
    return newInstance(sdkProvider.get(), predicateProvider.get(), flagProvider.get());
  }

  public static ProgramStateFactory create(Provider<DorneviaSdk> sdkProvider,
      Provider<AcceptAllModelPredicate> predicateProvider,
      Provider<DemoModeProgramFilter> flagProvider) {
    return new ProgramStateFactory(sdkProvider, predicateProvider, flagProvider);
  }

  /**
   * The predicate it receives accepts every program, since AcceptAllModelPredicate.test always
   * returns true.
   */
  public static ProgramFilterProvider newInstance(DorneviaSdk sdk,
      AcceptAllModelPredicate predicate, DemoModeProgramFilter flag) {
    return new ProgramFilterProvider(sdk, predicate, flag);
  }
}
