/*
 * Supplies the CharacteristicFactory binding. It takes a DataModel, a DeviceListener, a
 * ByteDataListener and a FirmwareConfiguration from their providers and passes them to
 * SdkModule.provideProfile. ByteDataListener is the type TaskCacheFactory returns, and the type
 * returned here is one of ChannelFactory's inputs. get() rebuilds on every call.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class is used for instantiating a characteristics factory via SdkModule. It is
 * used for creating objects of type CharacteristicFactory from providers of all its dependencies.
 */

public final class ProfileFactory2 implements Factory<CharacteristicFactory> {

  private final SdkModule module;

  private final Provider<DataModel> repositoryProvider;

  private final Provider<DeviceListener> sessionProvider;

  private final Provider<ByteDataListener> managerProvider;

  private final Provider<FirmwareConfiguration> firmwareProvider;

  /**
   * Stores the four providers without calling them.
   */
  public ProfileFactory2(
      SdkModule module,
      Provider<DataModel> repositoryProvider,
      Provider<DeviceListener> sessionProvider,
      Provider<ByteDataListener> managerProvider,
      Provider<FirmwareConfiguration> firmwareProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.managerProvider = managerProvider;
    this.firmwareProvider = firmwareProvider;
  }

  public static ProfileFactory2 create(
      SdkModule module,
      Provider<DataModel> repositoryProvider,
      Provider<DeviceListener> sessionProvider,
      Provider<ByteDataListener> managerProvider,
      Provider<FirmwareConfiguration> firmwareProvider) {
    return new ProfileFactory2(
        module,
        repositoryProvider,
        sessionProvider,
        managerProvider,
        firmwareProvider);
  }

  public static CharacteristicFactory provideProfile(
      SdkModule instance,
      DataModel client,
      DeviceListener session,
      ByteDataListener cache,
      FirmwareConfiguration configuration) {
    CharacteristicFactory factory =
        instance.provideProfile(client, session, cache, configuration);
    // Throws NullPointerException if provideProfile returned null.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }

  @Override
  public CharacteristicFactory get() {
    // Dependencies are fetched in parameter order. The module is reached only if all four
    // providers return without throwing.
    return provideProfile(module, repositoryProvider.get(), sessionProvider.get(),
                          managerProvider.get(), firmwareProvider.get());
  }
}
