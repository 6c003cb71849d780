/*
 * Dagger factory that builds a new ConnectionStateMapper from a provided Context on each get call;
 * the static methods run the same creation without a factory instance.
 */
package com.dornevia.android.sdk.connection;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionMonitorFactory implements Factory<ConnectionStateMapper> {
  private final Provider<Context> contextProvider;

  public ConnectionMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionStateMapper get() {
    // The Context is taken from the provider at each call, not at construction.
    return createConnectionMonitor(contextProvider.get());
  }

  public static ConnectionMonitorFactory create(Provider<Context> contextProvider) {
    return new ConnectionMonitorFactory(contextProvider);
  }

  public static ConnectionStateMapper createConnectionMonitor(Context context) {
    return new ConnectionStateMapper(context);
  }
}
