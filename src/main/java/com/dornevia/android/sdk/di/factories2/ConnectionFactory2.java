package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.LiveStateHolder;
import com.dornevia.android.sdk.ble.DeviceSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class is used for instantiating a LiveStateHolder via SdkModule. It is
 * used for creating objects of type LiveStateHolder from a provider of its dependency.
 */

public final class ConnectionFactory2 implements Factory<LiveStateHolder> {

  private final SdkModule module;

  private final Provider<DeviceSession> sessionProvider;

  public ConnectionFactory2(SdkModule module, Provider<DeviceSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static ConnectionFactory2 create(
      SdkModule module,
      Provider<DeviceSession> sessionProvider) {
    return new ConnectionFactory2(module, sessionProvider);
  }

  /**
   * Delegates to SdkModule.provideConnectorAdapter, which is not named after this method, and
   * passes the result to f_2.c before returning it.
   */
  public static LiveStateHolder provideConnection(SdkModule instance, DeviceSession scanner) {
    LiveStateHolder holder = instance.provideConnectorAdapter(scanner);
    Preconditions.checkNotNullFromProvides(holder);
    return holder;
  }

  @Override
  public LiveStateHolder get() {
    // The session provider is asked again on each call.
    return provideConnection(module, sessionProvider.get());
  }
}
