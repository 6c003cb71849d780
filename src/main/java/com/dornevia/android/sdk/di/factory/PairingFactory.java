/*
 * Supplies the FirmwareUpdateCallback that CoordinatorFactory takes, by passing the current
 * DeviceSession to FirmwareUpdateModule.restoreCallback. get() reads the session provider once per
 * call and delegates to proxyProvidePairing, so separate calls can yield different callbacks.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.pafirmwareupdate.callback.FirmwareUpdateCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PairingFactory implements Factory<FirmwareUpdateCallback> {
  private final FirmwareUpdateModule module;

  private final Provider<DeviceSession> sessionProvider;

  public PairingFactory(FirmwareUpdateModule module, Provider<DeviceSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FirmwareUpdateCallback get() {
    return proxyProvidePairing(module, sessionProvider.get());
  }

  public static PairingFactory create(
      FirmwareUpdateModule module, Provider<DeviceSession> sessionProvider) {
    return new PairingFactory(module, sessionProvider);
  }

  /**
   * Depends on the session alone; what callback comes back is decided entirely by the module.
   */
  public static FirmwareUpdateCallback proxyProvidePairing(
      FirmwareUpdateModule instance, DeviceSession session) {
    FirmwareUpdateCallback callback = instance.restoreCallback(session);
    Preconditions.c(callback);
    return callback;
  }
}
