/*
 * Produces a DemoModeProgramFilter from a boolean provider, reading the provider again on each
 * get() and creating a new filter each time.
 */
package com.dornevia.android.pa.ui.home;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class FlagStateFactory implements Factory<DemoModeProgramFilter> {
  private final Provider<Boolean> flagProvider;

  public FlagStateFactory(Provider<Boolean> flagProvider) {
    this.flagProvider = flagProvider;
  }

  @Override
  public DemoModeProgramFilter get() {
    // The Boolean is auto-unboxed for newInstance, so a null from flagProvider throws
    // NullPointerException.
    return newInstance(flagProvider.get());
  }

  public static FlagStateFactory create(Provider<Boolean> flagProvider) {
    return new FlagStateFactory(flagProvider);
  }

  public static DemoModeProgramFilter newInstance(boolean flag) {
    return new DemoModeProgramFilter(flag);
  }
}
