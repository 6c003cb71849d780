/*
 * Builds a SessionHandler through SdkModule.provideScanner from a DataModel, a DeviceSession and a
 * HashMap of String keys to Boolean values. get() draws each value from its provider in that order
 * and rejects a null result.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.core.repository.DataModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.HashMap;

/**
 * This class is used for instantiating a session handler via SdkModule. It is
 * used for creating objects of type SessionHandler from providers of all its dependencies.
 */

public final class ScannerFactory2 implements Factory<SessionHandler> {

  private final SdkModule module;

  private final Provider<DataModel> repositoryProvider;

  private final Provider<DeviceSession> controllerProvider;

  /**
   * Supplies a mutable map. This class passes the reference straight to the module method without
   * creating or copying it. Whatever the provider returns, one shared map or a new one, is what
   * the handler receives.
   */
  private final Provider<HashMap<String, Boolean>> cacheProvider;

  public ScannerFactory2(
      SdkModule module,
      Provider<DataModel> repositoryProvider,
      Provider<DeviceSession> controllerProvider,
      Provider<HashMap<String, Boolean>> cacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.controllerProvider = controllerProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ScannerFactory2 create(
      SdkModule module,
      Provider<DataModel> repositoryProvider,
      Provider<DeviceSession> controllerProvider,
      Provider<HashMap<String, Boolean>> cacheProvider) {
    return new ScannerFactory2(module, repositoryProvider, controllerProvider, cacheProvider);
  }

  public static SessionHandler provideScanner(
      SdkModule instance, DataModel client, DeviceSession session, HashMap<String, Boolean> cache) {
    // The module method receives the map exactly as the provider returned it.
    SessionHandler handler = instance.provideScanner(client, session, cache);
    // Fails with NullPointerException if provideScanner returned null.
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }

  @Override
  public SessionHandler get() {
    // Providers run left to right: repository, then controller, then the map.
    return provideScanner(module, repositoryProvider.get(), controllerProvider.get(),
                          cacheProvider.get());
  }
}
