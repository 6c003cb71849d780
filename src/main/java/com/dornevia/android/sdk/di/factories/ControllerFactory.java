/*
 * Turns a DeviceSession into a ConnectionListener through
 * SdkComponentFactory.createConnectorAdapter. get() resolves the single provider and delegates to
 * the static provideController, which throws a NullPointerException if the module returns null.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.ConnectionListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<ConnectionListener> {
  private final SdkComponentFactory module;

  private final Provider<DeviceSession> deviceManagerProvider;

  public ControllerFactory(SdkComponentFactory module,
      Provider<DeviceSession> deviceManagerProvider) {
    this.module = module;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static ControllerFactory create(SdkComponentFactory module,
      Provider<DeviceSession> deviceManagerProvider) {
    return new ControllerFactory(module, deviceManagerProvider);
  }

  public static ConnectionListener provideController(SdkComponentFactory instance,
      DeviceSession deviceManager) {
    ConnectionListener result = instance.createConnectorAdapter(deviceManager);
    Preconditions.checkNotNull(result);
    return result;
  }

  @Override
  public ConnectionListener get() {
    // The DeviceSession is requested on every call. Whether successive listeners share one session
    // therefore depends on what that provider returns each time.
    return provideController(module, deviceManagerProvider.get());
  }
}
