/*
 * Produces the Transfer.TransferFactory that CoordinatorFactory consumes, via
 * FirmwareUpdateModule.createFirmwareWriterFactory. get() reads the device session, coroutine
 * scope owner, block reader, status mapper and firmware configuration from their providers, once
 * each and in that order, then calls proxyProvideDevice. BlockReader, ResponseStatusMapper and
 * FirmwareConfiguration are requested by CoordinatorFactory as well, and each factory receives
 * whatever its own provider returns at call time.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.pafirmwareupdate.BlockReader;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper;
import com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceFactory implements Factory<Transfer.TransferFactory> {
  private final FirmwareUpdateModule module;

  /**
   * The DeviceSession type is also requested by ControllerFactory and PairingFactory.
   */
  private final Provider<DeviceSession> sessionProvider;

  private final Provider<CoroutineScopeOwner> settingsProvider;

  private final Provider<BlockReader> blockReaderProvider;

  private final Provider<ResponseStatusMapper> statusMapperProvider;

  private final Provider<FirmwareConfiguration> configurationProvider;

  public DeviceFactory(
      FirmwareUpdateModule module,
      Provider<DeviceSession> sessionProvider,
      Provider<CoroutineScopeOwner> settingsProvider,
      Provider<BlockReader> blockReaderProvider,
      Provider<ResponseStatusMapper> statusMapperProvider,
      Provider<FirmwareConfiguration> configurationProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.blockReaderProvider = blockReaderProvider;
    this.statusMapperProvider = statusMapperProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * The module is called again on every get(). Nothing here keeps the result, so any reuse of a
   * TransferFactory depends on the caller holding on to it.
   */
  @Override
  public Transfer.TransferFactory get() {
    return proxyProvideDevice(
        module,
        sessionProvider.get(),
        settingsProvider.get(),
        blockReaderProvider.get(),
        statusMapperProvider.get(),
        configurationProvider.get());
  }

  public static DeviceFactory create(
      FirmwareUpdateModule module,
      Provider<DeviceSession> sessionProvider,
      Provider<CoroutineScopeOwner> settingsProvider,
      Provider<BlockReader> blockReaderProvider,
      Provider<ResponseStatusMapper> statusMapperProvider,
      Provider<FirmwareConfiguration> configurationProvider) {
    return new DeviceFactory(
        module,
        sessionProvider,
        settingsProvider,
        blockReaderProvider,
        statusMapperProvider,
        configurationProvider);
  }

  /**
   * Called with resolved values. They reach createFirmwareWriterFactory in the same order, and the
   * returned factory is passed back unchanged.
   */
  public static Transfer.TransferFactory proxyProvideDevice(
      FirmwareUpdateModule instance,
      DeviceSession session,
      CoroutineScopeOwner settings,
      BlockReader blockReader,
      ResponseStatusMapper statusMapper,
      FirmwareConfiguration configuration) {
    Transfer.TransferFactory factory =
        instance.createFirmwareWriterFactory(
            session, settings, blockReader, statusMapper, configuration);
    Preconditions.c(factory);
    return factory;
  }
}
