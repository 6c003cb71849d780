/*
 * Supplies a BleManager for dependency injection: get() takes a Context and a ConnectionManager
 * from their providers and passes them to the static provideBleManager. That method hands both to
 * NetworkModule.createBleConnection and rejects a null result. No result is kept between calls.
 */
package com.dornevia.android.sdk.di.internal.factories;

import android.content.Context;
import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BleManagerProviderFactory implements Factory<BleManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public BleManagerProviderFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  public static BleManagerProviderFactory create(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new BleManagerProviderFactory(module, contextProvider, connectionManagerProvider);
  }

  public static BleManager provideBleManager(NetworkModule module, Context context,
      ConnectionManager connectionManager) {
    BleManager bleManager = module.createBleConnection(context, connectionManager);
    // Throws a NullPointerException if createBleConnection returned null, so get() cannot return a
    // null BleManager.
    dagger.internal.Preconditions.checkNotNullFromProvides(bleManager);
    return bleManager;
  }

  @Override
  public BleManager get() {
    // Java evaluates arguments left to right, so the Context is resolved before the
    // ConnectionManager.
    return provideBleManager(module, contextProvider.get(), connectionManagerProvider.get());
  }
}
