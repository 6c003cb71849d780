package com.dornevia.android.pa.ui.home;

import d.c.c_2;

import e.a.a;

/**
 * Wraps a single Boolean into a DemoModeProgramFilter. A null from flagProvider throws
 * NullPointerException when get() unboxes it.
 */
public final class FlagStateFactory implements c_2<DemoModeProgramFilter> {
  private final a<Boolean> flagProvider;

  public FlagStateFactory(a<Boolean> flagProvider) {
    this.flagProvider = flagProvider;
  }

  @Override
  public DemoModeProgramFilter get() {
    return newInstance(flagProvider.get());
  }

  public static FlagStateFactory create(a<Boolean> flagProvider) {
    return new FlagStateFactory(flagProvider);
  }

  public static DemoModeProgramFilter newInstance(boolean flag) {
    return new DemoModeProgramFilter(flag);
  }
}
