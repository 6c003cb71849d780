/*
 * Supplies SoundMenuContract objects through one shared factory, and each get or newInstance call
 * creates a fresh contract.
 */
package com.dornevia.android.pa.ui.home;

import dagger.internal.Factory;
public final class HomeCommandFactory implements Factory<SoundMenuContract> {
  @Override
  public SoundMenuContract get() {
    return newInstance();
  }

  public static HomeCommandFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static SoundMenuContract newInstance() {
    return new SoundMenuContract();
  }

  /**
   * INSTANCE is built once, when instance() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final HomeCommandFactory INSTANCE = new HomeCommandFactory();
  }
}
