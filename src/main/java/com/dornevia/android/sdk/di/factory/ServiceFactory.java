/*
 * Supplies a FirmwareUpdateManager3 by calling FirmwareUpdateModule.createFirmwareUpdateProcess
 * with a process factory and a coroutine scope owner. get() resolves the process factory first,
 * then the scope owner, and delegates to proxyProvideFirmwareUpdateManager. Nothing is stored, so
 * each call runs the module method again.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager3;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateProcess;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<FirmwareUpdateManager3> {
  private final FirmwareUpdateModule module;

  /**
   * Supplies the FirmwareUpdateProcess.FirmwareUpdateProcessFactory, the only input here tied to
   * the update process itself.
   */
  private final Provider<FirmwareUpdateProcess.FirmwareUpdateProcessFactory> processFactoryProvider;

  private final Provider<CoroutineScopeOwner> settingsProvider;

  public ServiceFactory(
      FirmwareUpdateModule module,
      Provider<FirmwareUpdateProcess.FirmwareUpdateProcessFactory> processFactoryProvider,
      Provider<CoroutineScopeOwner> settingsProvider) {
    this.module = module;
    this.processFactoryProvider = processFactoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FirmwareUpdateManager3 get() {
    return proxyProvideFirmwareUpdateManager(
        module, processFactoryProvider.get(), settingsProvider.get());
  }

  public static ServiceFactory create(
      FirmwareUpdateModule module,
      Provider<FirmwareUpdateProcess.FirmwareUpdateProcessFactory> processFactoryProvider,
      Provider<CoroutineScopeOwner> settingsProvider) {
    return new ServiceFactory(module, processFactoryProvider, settingsProvider);
  }

  /**
   * Static route for resolved values. They reach the module in the order received, and its result
   * is returned as is.
   */
  public static FirmwareUpdateManager3 proxyProvideFirmwareUpdateManager(
      FirmwareUpdateModule instance,
      FirmwareUpdateProcess.FirmwareUpdateProcessFactory processFactory,
      CoroutineScopeOwner settings) {
    FirmwareUpdateManager3 manager = instance.createFirmwareUpdateProcess(processFactory, settings);
    Preconditions.c(manager);
    return manager;
  }
}
