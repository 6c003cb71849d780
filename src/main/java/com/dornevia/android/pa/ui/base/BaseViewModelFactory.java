/*
 * A Dagger factory that returns a new BluetoothEnableContract on every get call. It is served from
 * one lazily created factory instance.
 */
package com.dornevia.android.pa.ui.base;

import dagger.internal.Factory;

public final class BaseViewModelFactory implements Factory<BluetoothEnableContract> {
  public static BaseViewModelFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static BluetoothEnableContract newViewModel() {
    return new BluetoothEnableContract();
  }

  @Override
  public BluetoothEnableContract get() {
    return newViewModel();
  }

  /**
   * The JVM creates this holder, and with it the single factory, on the first getInstance call.
   */
  private static final class InstanceHolder {
    private static final BaseViewModelFactory instance = new BaseViewModelFactory();
  }
}
