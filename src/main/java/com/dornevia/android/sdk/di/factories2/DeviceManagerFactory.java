/*
 * Supplies the StringEventListener by handing eight collaborators, from a DeviceSession through a
 * CharacteristicFactory, to ServiceModule.provideNetworkSubscriber. The static create method and
 * the constructor only keep references, so no collaborator is built until get() is called. Each
 * get() call fetches every collaborator from its provider and invokes the module method anew, and
 * the factory itself caches nothing. Its output is the type DeviceInfoListFactory takes as its
 * first provider, and its DataModel input is the type DeviceRepositoryFactory yields.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.StringEventListener;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.core.connection.ConnectionManager;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.device.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceManagerFactory implements Factory<StringEventListener> {
  /**
   * Module instance whose provideNetworkSubscriber builds the result. The field is final, so it is
   * read on every get() and never replaced.
   */
  private final ServiceModule module;

  private final Provider<DeviceSession> deviceConfigProvider;

  private final Provider<ConnectionManager> connectionProvider;

  private final Provider<ModeResolver> channelProvider;

  private final Provider<DeviceListener> programManagerProvider;

  private final Provider<AudioStateManager> programLoaderProvider;

  private final Provider<DataModel> repositoryProvider;

  private final Provider<HaDeviceManager> deviceModelProvider;

  private final Provider<CharacteristicFactory> deviceSyncProvider;

  public DeviceManagerFactory(ServiceModule module,
      Provider<DeviceSession> deviceConfigProvider,
      Provider<ConnectionManager> connectionProvider,
      Provider<ModeResolver> channelProvider,
      Provider<DeviceListener> programManagerProvider,
      Provider<AudioStateManager> programLoaderProvider,
      Provider<DataModel> repositoryProvider,
      Provider<HaDeviceManager> deviceModelProvider,
      Provider<CharacteristicFactory> deviceSyncProvider) {
    // The constructor performs no null checks on the module or the providers. A null one surfaces
    // only later, when get() dereferences it.
    this.module = module;
    this.deviceConfigProvider = deviceConfigProvider;
    this.connectionProvider = connectionProvider;
    this.channelProvider = channelProvider;
    this.programManagerProvider = programManagerProvider;
    this.programLoaderProvider = programLoaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.deviceModelProvider = deviceModelProvider;
    this.deviceSyncProvider = deviceSyncProvider;
  }

  public static DeviceManagerFactory create(ServiceModule module,
      Provider<DeviceSession> deviceConfigProvider,
      Provider<ConnectionManager> connectionProvider,
      Provider<ModeResolver> channelProvider,
      Provider<DeviceListener> programManagerProvider,
      Provider<AudioStateManager> programLoaderProvider,
      Provider<DataModel> repositoryProvider,
      Provider<HaDeviceManager> deviceModelProvider,
      Provider<CharacteristicFactory> deviceSyncProvider) {
    return new DeviceManagerFactory(module, deviceConfigProvider, connectionProvider, channelProvider, programManagerProvider, programLoaderProvider, repositoryProvider, deviceModelProvider, deviceSyncProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideNetworkSubscriber(DeviceSession, ConnectionManager, ModeResolver, DeviceListener, AudioStateManager, DataModel, HaDeviceManager, CharacteristicFactory)}.
   */
  public static StringEventListener proxyProvideDeviceManager(ServiceModule instance, DeviceSession deviceConfig, ConnectionManager connection, ModeResolver channel, DeviceListener programManager, AudioStateManager programLoader, DataModel repository, HaDeviceManager deviceModel, CharacteristicFactory deviceSync) {
    // The eight arguments pass straight through in the same order. A null result from the module
    // becomes a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkSubscriber(deviceConfig, connection, channel, programManager, programLoader, repository, deviceModel, deviceSync));
  }

  @Override
  public StringEventListener get() {
    // Providers are called left to right, DeviceSession first and CharacteristicFactory last, and
    // every call happens again on each get(). A provider that creates new objects therefore yields
    // a fresh set for each StringEventListener.
    return proxyProvideDeviceManager(module, deviceConfigProvider.get(), connectionProvider.get(), channelProvider.get(), programManagerProvider.get(), programLoaderProvider.get(), repositoryProvider.get(), deviceModelProvider.get(), deviceSyncProvider.get());
  }
}
