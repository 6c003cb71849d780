/*
 * Dagger factory that hands out a new SystemTimer on every get(), while the factory itself is one
 * lazily held instance.
 */
package com.dornevia.android.pa.fixme;

public final class SystemTimerFactory implements dagger.internal.Factory<SystemTimer> {

  public static SystemTimerFactory getInstance() {
    return Holder.instance;
  }

  /**
   * Each call builds a separate timer, so callers never share start times.
   */
  public static SystemTimer create() {
    return new SystemTimer();
  }

  @Override
  public SystemTimer get() {
    return create();
  }

  private static final class Holder {
    private static final SystemTimerFactory instance = new SystemTimerFactory();
  }
}
