/*
 * Supplies a BaseGattCallback.GattTransformer that needs no other dependency: get() calls
 * NetworkModule.createBleClientFactory, and a null result raises a NullPointerException. Nothing
 * is cached, so each get() calls the module method again.
 */
package com.dornevia.android.sdk.di.internal.factories;

import com.dornevia.android.sdk.ble.gatt.BaseGattCallback;
import dagger.internal.Factory;

public final class GattTransformerProviderFactory implements Factory<BaseGattCallback.GattTransformer> {
  private final NetworkModule module;

  public GattTransformerProviderFactory(NetworkModule module) {
    this.module = module;
  }

  public static GattTransformerProviderFactory create(NetworkModule module) {
    return new GattTransformerProviderFactory(module);
  }

  public static BaseGattCallback.GattTransformer provideGattTransformer(NetworkModule module) {
    BaseGattCallback.GattTransformer gattTransformer = module.createBleClientFactory();
    dagger.internal.Preconditions.checkNotNullFromProvides(gattTransformer);
    return gattTransformer;
  }

  @Override
  public BaseGattCallback.GattTransformer get() {
    return provideGattTransformer(module);
  }
}
