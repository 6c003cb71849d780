package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.core.repository.DataModel;
import d.c.c_2;
import d.c.f_2;
import e.a.a;
import java.util.HashMap;

/**
 * This class is used for instantiating a session handler via SdkModule. It is
 * used for creating objects of type SessionHandler from providers of all its dependencies.
 */

public final class ScannerFactory2 implements c_2<SessionHandler> {

  private final SdkModule module;

  private final a<DataModel> repositoryProvider;

  private final a<DeviceSession> controllerProvider;

  /**
   * This factory hands the HashMap<String, Boolean> from this provider directly to the module and
   * never reads it.
   */
  private final a<HashMap<String, Boolean>> cacheProvider;

  public ScannerFactory2(
      SdkModule module,
      a<DataModel> repositoryProvider,
      a<DeviceSession> controllerProvider,
      a<HashMap<String, Boolean>> cacheProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.controllerProvider = controllerProvider;
    this.cacheProvider = cacheProvider;
  }

  public static ScannerFactory2 create(
      SdkModule module,
      a<DataModel> repositoryProvider,
      a<DeviceSession> controllerProvider,
      a<HashMap<String, Boolean>> cacheProvider) {
    return new ScannerFactory2(module, repositoryProvider, controllerProvider, cacheProvider);
  }

  /**
   * Despite its name, this returns a SessionHandler built by SdkModule.provideScanner. The order
   * is DataModel, then DeviceSession, then the map. The result goes through f_2.c before it is
   * returned.
   */
  public static SessionHandler provideScanner(
      SdkModule instance, DataModel client, DeviceSession session, HashMap<String, Boolean> cache) {
    SessionHandler handler = instance.provideScanner(client, session, cache);
    f_2.c(handler);
    return handler;
  }

  @Override
  public SessionHandler get() {
    // All three providers are asked again on every call, in argument order.
    return provideScanner(module, repositoryProvider.get(), controllerProvider.get(),
                          cacheProvider.get());
  }
}
