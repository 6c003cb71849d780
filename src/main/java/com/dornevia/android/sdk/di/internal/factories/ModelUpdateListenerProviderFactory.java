/*
 * Supplies a ModelUpdateListener by passing a DeviceSession from its provider to
 * SdkComponentFactory.createDeviceActionWriter, refusing a null result. The same DeviceSession
 * type feeds ConnectionListenerProviderFactory. The ModelUpdateListener type is an input to
 * HearingAidControllerProviderFactory, HearingAidSettingsProviderFactory and
 * NameListenerProviderFactory.
 */
package com.dornevia.android.sdk.di.internal.factories;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.ble.DeviceSession;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelUpdateListenerProviderFactory implements Factory<ModelUpdateListener> {
  private final SdkComponentFactory component;

  private final Provider<DeviceSession> deviceSessionProvider;

  public ModelUpdateListenerProviderFactory(SdkComponentFactory component,
      Provider<DeviceSession> deviceSessionProvider) {
    this.component = component;
    this.deviceSessionProvider = deviceSessionProvider;
  }

  public static ModelUpdateListenerProviderFactory create(SdkComponentFactory component,
      Provider<DeviceSession> deviceSessionProvider) {
    return new ModelUpdateListenerProviderFactory(component, deviceSessionProvider);
  }

  public static ModelUpdateListener provideModelUpdateListener(SdkComponentFactory component,
      DeviceSession deviceSession) {
    ModelUpdateListener modelUpdateListener = component.createDeviceActionWriter(deviceSession);
    // A null from createDeviceActionWriter raises a NullPointerException here, before any
    // dependent factory receives it.
    dagger.internal.Preconditions.checkNotNullFromProvides(modelUpdateListener);
    return modelUpdateListener;
  }

  @Override
  public ModelUpdateListener get() {
    return provideModelUpdateListener(component, deviceSessionProvider.get());
  }
}
