/*
 * Dagger factory that builds a new ConnectionFlowStateMapper from a provided Context on each get
 * call; the static methods run the same creation without a factory instance.
 */
package com.dornevia.android.sdk.connection;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatteryMonitorFactory implements Factory<ConnectionFlowStateMapper> {
  private final Provider<Context> contextProvider;

  public BatteryMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionFlowStateMapper get() {
    // The Context is taken from the provider at each call, not at construction.
    return createBatteryMonitor(contextProvider.get());
  }

  public static BatteryMonitorFactory create(Provider<Context> contextProvider) {
    return new BatteryMonitorFactory(contextProvider);
  }

  public static ConnectionFlowStateMapper createBatteryMonitor(Context context) {
    return new ConnectionFlowStateMapper(context);
  }
}
