/*
 * Supplies BinauralDevicePairer objects that need no dependencies. The factory itself is a
 * singleton created on the first getInstance call, while each get() or createHelper() call builds
 * a new pairer.
 */
package com.dornevia.android.pa.ui.inapppairing;

import dagger.internal.Factory;

public final class BinauralDevicePairerFactory implements Factory<BinauralDevicePairer> {
  public static BinauralDevicePairerFactory getInstance() {
    return SingletonHolder.instance;
  }

  public static BinauralDevicePairer createHelper() {
    return new BinauralDevicePairer();
  }

  @Override
  public BinauralDevicePairer get() {
    return createHelper();
  }

  private static final class SingletonHolder {
    private static final BinauralDevicePairerFactory instance = new BinauralDevicePairerFactory();
  }
}
