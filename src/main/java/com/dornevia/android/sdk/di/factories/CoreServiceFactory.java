/*
 * Builds a LiveStateHolder by passing one DeviceSession to
 * SdkComponentFactory.createBluetoothConnectionListener. get resolves the session provider and
 * hands the session to the static provide, which builds and returns the result.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.LiveStateHolder;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.Factory;
import d.c.Preconditions;
import e.a.Provider;

public final class CoreServiceFactory implements Factory<LiveStateHolder> {
  private final SdkComponentFactory module;

  private final Provider<DeviceSession> sourceProvider;

  public CoreServiceFactory(SdkComponentFactory module, Provider<DeviceSession> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static CoreServiceFactory create(
      SdkComponentFactory module, Provider<DeviceSession> sourceProvider) {
    return new CoreServiceFactory(module, sourceProvider);
  }

  /**
   * Usable without a factory instance when a DeviceSession is already in hand.
   */
  public static LiveStateHolder provide(SdkComponentFactory instance, DeviceSession source) {
    LiveStateHolder result = instance.createBluetoothConnectionListener(source);
    Preconditions.c(result);
    return result;
  }

  @Override
  public LiveStateHolder get() {
    return provide(module, sourceProvider.get());
  }
}
