/*
 * Supplies a ConnectionListener by taking a DeviceSession from its provider and passing it to
 * NetworkModule.createConnectorAdapter. A null result is refused.
 */
package com.dornevia.android.sdk.di.internal.factories;

import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.ble.DeviceSession;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionListenerProviderFactory implements Factory<ConnectionListener> {
  private final NetworkModule module;

  private final Provider<DeviceSession> deviceSessionProvider;

  public ConnectionListenerProviderFactory(NetworkModule module,
      Provider<DeviceSession> deviceSessionProvider) {
    this.module = module;
    this.deviceSessionProvider = deviceSessionProvider;
  }

  public static ConnectionListenerProviderFactory create(NetworkModule module,
      Provider<DeviceSession> deviceSessionProvider) {
    return new ConnectionListenerProviderFactory(module, deviceSessionProvider);
  }

  /**
   * Static, so a caller that already holds a DeviceSession can build the listener without a
   * Provider; get() reaches the same call through the provider.
   */
  public static ConnectionListener provideConnectionListener(NetworkModule module,
      DeviceSession deviceSession) {
    ConnectionListener connectionListener = module.createConnectorAdapter(deviceSession);
    // A null from createConnectorAdapter becomes a NullPointerException here instead of surfacing
    // at a later use.
    dagger.internal.Preconditions.checkNotNullFromProvides(connectionListener);
    return connectionListener;
  }

  @Override
  public ConnectionListener get() {
    return provideConnectionListener(module, deviceSessionProvider.get());
  }
}
