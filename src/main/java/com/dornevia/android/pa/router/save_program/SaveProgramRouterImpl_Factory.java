/*
 * Dagger factory for SaveProgramRouterImpl, which needs no dependencies, so get simply constructs
 * a new router via newInstance.
 */
package com.dornevia.android.pa.router.save_program;

import dagger.internal.Factory;

public final class SaveProgramRouterImpl_Factory implements Factory<SaveProgramRouterImpl> {
  @Override
  public SaveProgramRouterImpl get() {
    return newInstance();
  }

  public static SaveProgramRouterImpl_Factory create() {
    // Returns the single factory that InstanceHolder creates lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static SaveProgramRouterImpl newInstance() {
    return new SaveProgramRouterImpl();
  }

  private static final class InstanceHolder {
    private static final SaveProgramRouterImpl_Factory INSTANCE = new SaveProgramRouterImpl_Factory();
  }
}
