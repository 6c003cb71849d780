/*
 * Dagger factory for ConsentActivityContract, which needs no dependencies, so get just calls the
 * constructor through newInstance.
 */
package com.dornevia.android.pa.router.consent;

import dagger.internal.Factory;

public final class ConsentActivityContract_Factory implements Factory<ConsentActivityContract> {
  @Override
  public ConsentActivityContract get() {
    return newInstance();
  }

  public static ConsentActivityContract_Factory create() {
    // Every caller receives the one factory held lazily by InstanceHolder, though each get still
    // builds a new contract.
    return InstanceHolder.INSTANCE;
  }

  public static ConsentActivityContract newInstance() {
    return new ConsentActivityContract();
  }

  private static final class InstanceHolder {
    private static final ConsentActivityContract_Factory INSTANCE = new ConsentActivityContract_Factory();
  }
}
