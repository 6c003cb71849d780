package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * This class is used for instantiating a characteristics factory via SdkModule. It is
 * used for creating objects of type CharacteristicFactory from providers of all its dependencies.
 */

public final class ProfileFactory2 implements c_2<CharacteristicFactory> {

  /**
   * SdkModule whose provideProfile builds the CharacteristicFactory.
   */
  private final SdkModule module;

  private final a<DataModel> repositoryProvider;

  /**
   * DeviceListener is the type SessionFactory produces. When this provider is backed by it, every
   * get() here also resolves that factory's eighteen dependencies.
   */
  private final a<DeviceListener> sessionProvider;

  private final a<ByteDataListener> managerProvider;

  private final a<FirmwareConfiguration> firmwareProvider;

  public ProfileFactory2(
      SdkModule module,
      a<DataModel> repositoryProvider,
      a<DeviceListener> sessionProvider,
      a<ByteDataListener> managerProvider,
      a<FirmwareConfiguration> firmwareProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.managerProvider = managerProvider;
    this.firmwareProvider = firmwareProvider;
  }

  public static ProfileFactory2 create(
      SdkModule module,
      a<DataModel> repositoryProvider,
      a<DeviceListener> sessionProvider,
      a<ByteDataListener> managerProvider,
      a<FirmwareConfiguration> firmwareProvider) {
    return new ProfileFactory2(
        module,
        repositoryProvider,
        sessionProvider,
        managerProvider,
        firmwareProvider);
  }

  /**
   * Position binds these to SdkModule.provideProfile: DataModel, DeviceListener, ByteDataListener,
   * FirmwareConfiguration. The result passes through f_2.c before it is returned.
   */
  public static CharacteristicFactory provideProfile(
      SdkModule instance,
      DataModel client,
      DeviceListener session,
      ByteDataListener cache,
      FirmwareConfiguration configuration) {
    CharacteristicFactory factory =
        instance.provideProfile(client, session, cache, configuration);
    f_2.c(factory);
    return factory;
  }

  @Override
  public CharacteristicFactory get() {
    // All four providers are asked again on each call, in argument order.
    return provideProfile(module, repositoryProvider.get(), sessionProvider.get(),
                          managerProvider.get(), firmwareProvider.get());
  }
}
