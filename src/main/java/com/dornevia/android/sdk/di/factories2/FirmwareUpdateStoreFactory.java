/*
 * Produces the FirmwareUpdateProcessFactory by giving
 * FirmwareUpdateModule.provideMultiStageUpdateProcessFactory a DeviceSession, a
 * FirmwareUpdateController, a DataModel, a CoroutineScopeOwner and a FirmwareConfiguration. It
 * sits between FirmwareUpdateControllerFactory, whose output type it consumes, and
 * FirmwareUpdateServiceFactory, whose input type it yields. The providers are only stored at
 * construction and are all resolved again on every get() call, with no result cached here.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.controller.FirmwareUpdateController;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateProcessFactory;
import com.dornevia.android.sdk.device.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirmwareUpdateStoreFactory implements Factory<FirmwareUpdateProcessFactory> {
  private final FirmwareUpdateModule module;

  private final Provider<DeviceSession> deviceConfigProvider;

  /**
   * Asked for a controller on each get(). If this provider does not cache, every process factory
   * gets its own controller.
   */
  private final Provider<FirmwareUpdateController> controllerProvider;

  private final Provider<DataModel> repositoryProvider;

  private final Provider<CoroutineScopeOwner> sessionProvider;

  private final Provider<FirmwareConfiguration> statusProvider;

  public FirmwareUpdateStoreFactory(FirmwareUpdateModule module,
      Provider<DeviceSession> deviceConfigProvider,
      Provider<FirmwareUpdateController> controllerProvider,
      Provider<DataModel> repositoryProvider,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<FirmwareConfiguration> statusProvider) {
    this.module = module;
    this.deviceConfigProvider = deviceConfigProvider;
    this.controllerProvider = controllerProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.statusProvider = statusProvider;
  }

  public static FirmwareUpdateStoreFactory create(FirmwareUpdateModule module,
      Provider<DeviceSession> deviceConfigProvider,
      Provider<FirmwareUpdateController> controllerProvider,
      Provider<DataModel> repositoryProvider,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<FirmwareConfiguration> statusProvider) {
    // Static entry point equivalent to the constructor; the arguments pass through unchanged in
    // the same order.
    return new FirmwareUpdateStoreFactory(module, deviceConfigProvider, controllerProvider, repositoryProvider, sessionProvider, statusProvider);
  }

  /**
   * Proxies {@link FirmwareUpdateModule#provideMultiStageUpdateProcessFactory(DeviceSession, FirmwareUpdateController, DataModel, CoroutineScopeOwner, FirmwareConfiguration)}.
   */
  public static FirmwareUpdateProcessFactory proxyProvideFirmwareUpdateStore(FirmwareUpdateModule instance, DeviceSession deviceConfig, FirmwareUpdateController controller, DataModel repository, CoroutineScopeOwner session, FirmwareConfiguration status) {
    // The module's result is null-checked, so a null process factory fails here with
    // NullPointerException rather than later at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideMultiStageUpdateProcessFactory(deviceConfig, controller, repository, session, status));
  }

  @Override
  public FirmwareUpdateProcessFactory get() {
    // Providers are queried from DeviceSession to FirmwareConfiguration in that order, once each
    // per call.
    return proxyProvideFirmwareUpdateStore(module, deviceConfigProvider.get(), controllerProvider.get(), repositoryProvider.get(), sessionProvider.get(), statusProvider.get());
  }
}
