/*
 * Dagger factory that builds a BluetoothBondMonitor from the Context obtained through the injected
 * provider; create wraps a provider, and get or newInstance produce the monitor.
 */
package com.dornevia.android.sdk.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextProviderFactory implements Factory<BluetoothBondMonitor> {
  private final Provider<Context> contextProvider;

  public ContextProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothBondMonitor get() {
    // The provider is queried on every call and newInstance always constructs a new monitor, so
    // repeated get() calls never share an instance.
    return newInstance(contextProvider.get());
  }

  public static ContextProviderFactory create(Provider<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }

  public static BluetoothBondMonitor newInstance(Context context) {
    return new BluetoothBondMonitor(context);
  }
}
