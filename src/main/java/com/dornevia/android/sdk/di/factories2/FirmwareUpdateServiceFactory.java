/*
 * Creates the FirmwareUpdateManager from a FirmwareUpdateProcessFactory and a CoroutineScopeOwner
 * via FirmwareUpdateModule.provideFirmwareUpdateProcess. The process factory input is the type
 * FirmwareUpdateStoreFactory produces, and that factory in turn needs a FirmwareUpdateController.
 * Resolving this manager in get() therefore pulls on that whole chain of types.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateProcessFactory;
import com.dornevia.android.sdk.device.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirmwareUpdateServiceFactory implements Factory<FirmwareUpdateManager> {
  private final FirmwareUpdateModule module;

  private final Provider<FirmwareUpdateProcessFactory> storeProvider;

  private final Provider<CoroutineScopeOwner> sessionProvider;

  public FirmwareUpdateServiceFactory(FirmwareUpdateModule module,
      Provider<FirmwareUpdateProcessFactory> storeProvider,
      Provider<CoroutineScopeOwner> sessionProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
  }

  public static FirmwareUpdateServiceFactory create(FirmwareUpdateModule module,
      Provider<FirmwareUpdateProcessFactory> storeProvider,
      Provider<CoroutineScopeOwner> sessionProvider) {
    return new FirmwareUpdateServiceFactory(module, storeProvider, sessionProvider);
  }

  /**
   * Proxies {@link FirmwareUpdateModule#provideFirmwareUpdateProcess(FirmwareUpdateProcessFactory, CoroutineScopeOwner)}.
   */
  public static FirmwareUpdateManager proxyProvideFirmwareUpdateService(FirmwareUpdateModule instance, FirmwareUpdateProcessFactory store, CoroutineScopeOwner session) {
    // Null from the module raises NullPointerException here, so a returned manager is always
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirmwareUpdateProcess(store, session));
  }

  @Override
  public FirmwareUpdateManager get() {
    // The process factory provider is asked before the scope owner provider, and both are asked
    // again on each get().
    return proxyProvideFirmwareUpdateService(module, storeProvider.get(), sessionProvider.get());
  }
}
