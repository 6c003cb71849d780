/*
 * Turns the DeviceSession from its provider into a ModelUpdateListener through the module's
 * provideDeviceActionWriter. Each get() call builds one new listener.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class is used for instantiating a ModelUpdateListener via SdkModule. It is
 * used for creating objects of type ModelUpdateListener from a provider of its dependency.
 */

public final class ServiceFactory implements Factory<ModelUpdateListener> {

  private final SdkModule module;

  private final Provider<DeviceSession> controllerProvider;

  public ServiceFactory(
      SdkModule module,
      Provider<DeviceSession> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  public static ServiceFactory create(
      SdkModule module,
      Provider<DeviceSession> controllerProvider) {
    return new ServiceFactory(module, controllerProvider);
  }

  public static ModelUpdateListener provideService(SdkModule instance,
                                                   DeviceSession controller) {
    // The module method called is provideDeviceActionWriter, not one named after provideService.
    // The static wrapper adds only the null check.
    ModelUpdateListener listener = instance.provideDeviceActionWriter(controller);
    // A null result from the module ends in a NullPointerException.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }

  @Override
  public ModelUpdateListener get() {
    // Fetches the DeviceSession on every call, so the provider decides whether the session is
    // shared.
    return provideService(module, controllerProvider.get());
  }
}
