package com.dornevia.android.pa.ui.home;

import com.dornevia.android.sdk.DorneviaSdk;

import d.c.c_2;

import e.a.a;

/**
 * Produces a ProgramFilterProvider from the SDK, the accept-all predicate and the demo-mode
 * filter, each read again on every get().
 */
public final class ProgramStateFactory implements c_2<ProgramFilterProvider> {
  private final a<DorneviaSdk> sdkProvider;

  private final a<AcceptAllModelPredicate> predicateProvider;

  private final a<DemoModeProgramFilter> flagProvider;

  public ProgramStateFactory(a<DorneviaSdk> sdkProvider,
      a<AcceptAllModelPredicate> predicateProvider,
      a<DemoModeProgramFilter> flagProvider) {
    this.sdkProvider = sdkProvider;
    this.predicateProvider = predicateProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public ProgramFilterProvider get() {
    return newInstance(sdkProvider.get(), predicateProvider.get(), flagProvider.get());
  }

  public static ProgramStateFactory create(a<DorneviaSdk> sdkProvider,
      a<AcceptAllModelPredicate> predicateProvider,
      a<DemoModeProgramFilter> flagProvider) {
    return new ProgramStateFactory(sdkProvider, predicateProvider, flagProvider);
  }

  /**
   * Arguments go to ProgramFilterProvider in this order: sdk, predicate, then flag. flag is a
   * DemoModeProgramFilter, not a boolean.
   */
  public static ProgramFilterProvider newInstance(DorneviaSdk sdk,
      AcceptAllModelPredicate predicate, DemoModeProgramFilter flag) {
    return new ProgramFilterProvider(sdk, predicate, flag);
  }
}
