/*
 * Supplies Dagger with a FirmwareStageFactory built by
 * FirmwareUpdateModule.createFirmwareStagesProducer from ten dependencies. Three of the types it
 * consumes are the product types of sibling factories in this package: the version-check factory
 * (ControllerFactory), the transfer factory (DeviceFactory) and the update callback
 * (PairingFactory). get() reads each provider once, in declaration order, and passes the values to
 * proxyProvideCoordinator. Nothing is cached, so every call builds a fresh stage factory through
 * the module.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser;
import com.dornevia.android.sdk.pafirmwareupdate.BlockReader;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStageFactory;
import com.dornevia.android.sdk.pafirmwareupdate.callback.FirmwareUpdateCallback;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper;
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck;
import com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoordinatorFactory implements Factory<FirmwareStageFactory> {
  private final FirmwareUpdateModule module;

  /**
   * Named settings, but it provides a CoroutineScopeOwner. The same type is also requested by
   * DeviceFactory, ItemsFactory and ServiceFactory, each through its own provider.
   */
  private final Provider<CoroutineScopeOwner> settingsProvider;

  private final Provider<MaintenanceResponseParser> optionsProvider;

  private final Provider<BlockReader> blockReaderProvider;

  private final Provider<ResponseStatusMapper> statusMapperProvider;

  /**
   * Carries the FirmwareVersionCheckFactory, the type ControllerFactory produces, into the stage
   * producer.
   */
  private final Provider<FirmwareVersionCheck.FirmwareVersionCheckFactory> versionCheckFactoryProvider;

  /**
   * Carries the Transfer.TransferFactory, the type DeviceFactory produces.
   */
  private final Provider<Transfer.TransferFactory> transferFactoryProvider;

  private final Provider<FirmwareConfiguration> configurationProvider;

  private final Provider<ModeRegistry> modeRegistryProvider;

  private final Provider<DataModel> dataModelProvider;

  /**
   * Carries the FirmwareUpdateCallback, the type PairingFactory produces.
   */
  private final Provider<FirmwareUpdateCallback> callbackProvider;

  public CoordinatorFactory(
      FirmwareUpdateModule module,
      Provider<CoroutineScopeOwner> settingsProvider,
      Provider<MaintenanceResponseParser> optionsProvider,
      Provider<BlockReader> blockReaderProvider,
      Provider<ResponseStatusMapper> statusMapperProvider,
      Provider<FirmwareVersionCheck.FirmwareVersionCheckFactory> versionCheckFactoryProvider,
      Provider<Transfer.TransferFactory> transferFactoryProvider,
      Provider<FirmwareConfiguration> configurationProvider,
      Provider<ModeRegistry> modeRegistryProvider,
      Provider<DataModel> dataModelProvider,
      Provider<FirmwareUpdateCallback> callbackProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.optionsProvider = optionsProvider;
    this.blockReaderProvider = blockReaderProvider;
    this.statusMapperProvider = statusMapperProvider;
    this.versionCheckFactoryProvider = versionCheckFactoryProvider;
    this.transferFactoryProvider = transferFactoryProvider;
    this.configurationProvider = configurationProvider;
    this.modeRegistryProvider = modeRegistryProvider;
    this.dataModelProvider = dataModelProvider;
    this.callbackProvider = callbackProvider;
  }

  /**
   * Each of the ten providers is asked exactly once per call, left to right. A provider that
   * throws stops the build before the later providers are read and before the module is reached.
   */
  @Override
  public FirmwareStageFactory get() {
    return proxyProvideCoordinator(
        module,
        settingsProvider.get(),
        optionsProvider.get(),
        blockReaderProvider.get(),
        statusMapperProvider.get(),
        versionCheckFactoryProvider.get(),
        transferFactoryProvider.get(),
        configurationProvider.get(),
        modeRegistryProvider.get(),
        dataModelProvider.get(),
        callbackProvider.get());
  }

  /**
   * Only stores the providers, so the cost of resolving dependencies is deferred until get().
   */
  public static CoordinatorFactory create(
      FirmwareUpdateModule module,
      Provider<CoroutineScopeOwner> settingsProvider,
      Provider<MaintenanceResponseParser> optionsProvider,
      Provider<BlockReader> blockReaderProvider,
      Provider<ResponseStatusMapper> statusMapperProvider,
      Provider<FirmwareVersionCheck.FirmwareVersionCheckFactory> versionCheckFactoryProvider,
      Provider<Transfer.TransferFactory> transferFactoryProvider,
      Provider<FirmwareConfiguration> configurationProvider,
      Provider<ModeRegistry> modeRegistryProvider,
      Provider<DataModel> dataModelProvider,
      Provider<FirmwareUpdateCallback> callbackProvider) {
    return new CoordinatorFactory(
        module,
        settingsProvider,
        optionsProvider,
        blockReaderProvider,
        statusMapperProvider,
        versionCheckFactoryProvider,
        transferFactoryProvider,
        configurationProvider,
        modeRegistryProvider,
        dataModelProvider,
        callbackProvider);
  }

  /**
   * Forwards resolved values positionally to createFirmwareStagesProducer. Adding or removing a
   * dependency means changing this signature together with the fields, the constructor, create and
   * get.
   */
  public static FirmwareStageFactory proxyProvideCoordinator(
      FirmwareUpdateModule instance,
      CoroutineScopeOwner settings,
      MaintenanceResponseParser options,
      BlockReader blockReader,
      ResponseStatusMapper statusMapper,
      FirmwareVersionCheck.FirmwareVersionCheckFactory versionCheckFactory,
      Transfer.TransferFactory transferFactory,
      FirmwareConfiguration configuration,
      ModeRegistry modeRegistry,
      DataModel dataModel,
      FirmwareUpdateCallback callback) {
    FirmwareStageFactory stageFactory =
        instance.createFirmwareStagesProducer(
            settings,
            options,
            blockReader,
            statusMapper,
            versionCheckFactory,
            transferFactory,
            configuration,
            modeRegistry,
            dataModel,
            callback);
    Preconditions.c(stageFactory);
    return stageFactory;
  }
}
