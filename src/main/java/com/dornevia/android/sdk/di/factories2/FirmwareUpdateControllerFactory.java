/*
 * Builds the FirmwareUpdateController by collecting ten collaborators and passing them to
 * FirmwareUpdateModule.provideStagesProducer: a coroutine scope owner, a parser, a mapper,
 * version-check and transfer factories, a block reader, a configuration, a mode registry, a
 * DataModel and a callback. Fields are set once in the constructor and then only read. get()
 * resolves all ten providers and calls the module on each invocation without caching. The produced
 * controller type is what FirmwareUpdateStoreFactory requests through its controller provider, and
 * the DataModel input is the type DeviceRepositoryFactory supplies.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser;
import com.dornevia.android.sdk.pafirmwareupdate.BlockReader;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.callback.FirmwareUpdateCallback;
import com.dornevia.android.sdk.pafirmwareupdate.controller.FirmwareUpdateController;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper;
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheckFactory;
import com.dornevia.android.sdk.pafirmwareupdate.timeout.TransferFactory;
import com.dornevia.android.sdk.device.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirmwareUpdateControllerFactory implements Factory<FirmwareUpdateController> {
  /**
   * Module holding provideStagesProducer. The field is final, so one factory always delegates to
   * the same module instance.
   */
  private final FirmwareUpdateModule module;

  private final Provider<CoroutineScopeOwner> sessionProvider;

  private final Provider<MaintenanceResponseParser> settingsProvider;

  private final Provider<ResponseStatusMapper> downloaderProvider;

  private final Provider<FirmwareVersionCheckFactory> verifierProvider;

  private final Provider<TransferFactory> installerProvider;

  private final Provider<BlockReader> callbackProvider;

  private final Provider<FirmwareConfiguration> statusProvider;

  private final Provider<ModeRegistry> transportProvider;

  private final Provider<DataModel> deviceRepositoryProvider;

  private final Provider<FirmwareUpdateCallback> listenerProvider;

  public FirmwareUpdateControllerFactory(FirmwareUpdateModule module,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<MaintenanceResponseParser> settingsProvider,
      Provider<ResponseStatusMapper> downloaderProvider,
      Provider<FirmwareVersionCheckFactory> verifierProvider,
      Provider<TransferFactory> installerProvider,
      Provider<BlockReader> callbackProvider,
      Provider<FirmwareConfiguration> statusProvider,
      Provider<ModeRegistry> transportProvider,
      Provider<DataModel> deviceRepositoryProvider,
      Provider<FirmwareUpdateCallback> listenerProvider) {
    // Assignment only: no provider is invoked during construction. Building this factory therefore
    // never forces any dependency to be created, and it imposes no ordering between them.
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.downloaderProvider = downloaderProvider;
    this.verifierProvider = verifierProvider;
    this.installerProvider = installerProvider;
    this.callbackProvider = callbackProvider;
    this.statusProvider = statusProvider;
    this.transportProvider = transportProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.listenerProvider = listenerProvider;
  }

  public static FirmwareUpdateControllerFactory create(FirmwareUpdateModule module,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<MaintenanceResponseParser> settingsProvider,
      Provider<ResponseStatusMapper> downloaderProvider,
      Provider<FirmwareVersionCheckFactory> verifierProvider,
      Provider<TransferFactory> installerProvider,
      Provider<BlockReader> callbackProvider,
      Provider<FirmwareConfiguration> statusProvider,
      Provider<ModeRegistry> transportProvider,
      Provider<DataModel> deviceRepositoryProvider,
      Provider<FirmwareUpdateCallback> listenerProvider) {
    // create forwards all eleven arguments in constructor order. Every provider here has a
    // distinct type argument, so passing two of them in the wrong positions fails to compile
    // instead of silently wiring the wrong dependency.
    return new FirmwareUpdateControllerFactory(module, sessionProvider, settingsProvider, downloaderProvider, verifierProvider, installerProvider, callbackProvider, statusProvider, transportProvider, deviceRepositoryProvider, listenerProvider);
  }

  /**
   * Proxies {@link FirmwareUpdateModule#provideStagesProducer(CoroutineScopeOwner, MaintenanceResponseParser, ResponseStatusMapper, FirmwareVersionCheckFactory, TransferFactory, BlockReader, FirmwareConfiguration, ModeRegistry, DataModel, FirmwareUpdateCallback)}.
   */
  public static FirmwareUpdateController proxyProvideFirmwareUpdateController(FirmwareUpdateModule instance, CoroutineScopeOwner session, MaintenanceResponseParser settings, ResponseStatusMapper downloader, FirmwareVersionCheckFactory verifier, TransferFactory installer, BlockReader callback, FirmwareConfiguration status, ModeRegistry transport, DataModel deviceRepository, FirmwareUpdateCallback listener) {
    // Arguments keep the module method's parameter order. A null controller from the module is
    // rejected with NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideStagesProducer(session, settings, downloader, verifier, installer, callback, status, transport, deviceRepository, listener));
  }

  @Override
  public FirmwareUpdateController get() {
    // All ten providers are queried, left to right, on every call. Whether the controller shares
    // its collaborators with other objects depends entirely on how each provider is scoped.
    return proxyProvideFirmwareUpdateController(module, sessionProvider.get(), settingsProvider.get(), downloaderProvider.get(), verifierProvider.get(), installerProvider.get(), callbackProvider.get(), statusProvider.get(), transportProvider.get(), deviceRepositoryProvider.get(), listenerProvider.get());
  }
}
