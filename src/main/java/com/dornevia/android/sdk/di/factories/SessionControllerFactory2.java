/*
 * Builds a CharacteristicFactory by giving a DataModel, a DeviceListener, a FirmwareConfiguration
 * and a ByteDataListener to SdkComponentFactory.createCharacteristicReadFactory. Two inputs are
 * types built by other factories here: DataModel by DataModelFactory and ByteDataListener by
 * ServiceModuleFactory. The output is the CharacteristicFactory that ActivityFactory takes. get
 * resolves the four providers left to right and calls the static provide.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.device.Factory;
import d.c.Preconditions;
import e.a.Provider;

public final class SessionControllerFactory2 implements Factory<CharacteristicFactory> {
  private final SdkComponentFactory module;

  private final Provider<DataModel> deviceProvider;

  private final Provider<DeviceListener> settingsProvider;

  private final Provider<FirmwareConfiguration> firmwareProvider;

  /**
   * Supplies the ByteDataListener, the last argument to createCharacteristicReadFactory.
   */
  private final Provider<ByteDataListener> sessionProvider;

  public SessionControllerFactory2(
      SdkComponentFactory module,
      Provider<DataModel> deviceProvider,
      Provider<DeviceListener> settingsProvider,
      Provider<FirmwareConfiguration> firmwareProvider,
      Provider<ByteDataListener> sessionProvider) {
    this.module = module;
    this.deviceProvider = deviceProvider;
    this.settingsProvider = settingsProvider;
    this.firmwareProvider = firmwareProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SessionControllerFactory2 create(
      SdkComponentFactory module,
      Provider<DataModel> deviceProvider,
      Provider<DeviceListener> settingsProvider,
      Provider<FirmwareConfiguration> firmwareProvider,
      Provider<ByteDataListener> sessionProvider) {
    return new SessionControllerFactory2(
        module, deviceProvider, settingsProvider, firmwareProvider, sessionProvider);
  }

  /**
   * Static, so callers holding resolved values can build without providers. The parameter order
   * must match createCharacteristicReadFactory, and because the four types differ, a swapped pair
   * fails to compile.
   */
  public static CharacteristicFactory provide(
      SdkComponentFactory instance,
      DataModel device,
      DeviceListener settings,
      FirmwareConfiguration firmware,
      ByteDataListener session) {
    CharacteristicFactory result =
        instance.createCharacteristicReadFactory(device, settings, firmware, session);
    Preconditions.c(result);
    return result;
  }

  @Override
  public CharacteristicFactory get() {
    return provide(
        module,
        deviceProvider.get(),
        settingsProvider.get(),
        firmwareProvider.get(),
        sessionProvider.get());
  }
}
