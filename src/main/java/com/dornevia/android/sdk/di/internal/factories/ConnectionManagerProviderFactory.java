/*
 * Builds the ConnectionManager for injection from eight collaborators: an Android Context, a
 * DeviceConfigSet, a BleScannerFactory, a GattTransformer, a GattDelegateFactory, a
 * ServiceHandler, a BleSocketFactoryImpl and a BondReceiverFactory. get() resolves each one from
 * its stored provider and forwards them, with the NetworkModule, to the static
 * provideConnectionManager. That method calls createBleAdapter and rejects a null result. The
 * provider fields are final, so the dependency sources are fixed when the factory is constructed.
 * The product is the input that BleManagerProviderFactory takes.
 */
package com.dornevia.android.sdk.di.internal.factories;

import android.content.Context;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import com.dornevia.android.sdk.ble.emulated.BleSocketFactoryImpl;
import com.dornevia.android.sdk.connection.factory.storage.BondReceiverFactory;
import com.dornevia.android.sdk.ble.emulator.GattDelegateFactory;
import com.dornevia.android.sdk.r.scan.ble.BleScannerFactory;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionManagerProviderFactory implements Factory<ConnectionManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceConfigSet> deviceConfigSetProvider;

  private final Provider<BleScannerFactory> bleScannerFactoryProvider;

  /**
   * Typed as the nested BaseGattCallback.GattTransformer, the same type that
   * GattTransformerProviderFactory produces through createBleClientFactory.
   */
  private final Provider<BaseGattCallback.GattTransformer> gattTransformerProvider;

  private final Provider<GattDelegateFactory> gattDelegateFactoryProvider;

  private final Provider<ServiceHandler> serviceHandlerProvider;

  private final Provider<BleSocketFactoryImpl> bleSocketFactoryProvider;

  private final Provider<BondReceiverFactory> bondReceiverFactoryProvider;

  /**
   * Only stores the providers; none of them is called here, so building the factory constructs no
   * dependency.
   */
  public ConnectionManagerProviderFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<DeviceConfigSet> deviceConfigSetProvider,
      Provider<BleScannerFactory> bleScannerFactoryProvider,
      Provider<BaseGattCallback.GattTransformer> gattTransformerProvider,
      Provider<GattDelegateFactory> gattDelegateFactoryProvider,
      Provider<ServiceHandler> serviceHandlerProvider,
      Provider<BleSocketFactoryImpl> bleSocketFactoryProvider,
      Provider<BondReceiverFactory> bondReceiverFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceConfigSetProvider = deviceConfigSetProvider;
    this.bleScannerFactoryProvider = bleScannerFactoryProvider;
    this.gattTransformerProvider = gattTransformerProvider;
    this.gattDelegateFactoryProvider = gattDelegateFactoryProvider;
    this.serviceHandlerProvider = serviceHandlerProvider;
    this.bleSocketFactoryProvider = bleSocketFactoryProvider;
    this.bondReceiverFactoryProvider = bondReceiverFactoryProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static ConnectionManagerProviderFactory create(NetworkModule module,
      Provider<Context> contextProvider,
      Provider<DeviceConfigSet> deviceConfigSetProvider,
      Provider<BleScannerFactory> bleScannerFactoryProvider,
      Provider<BaseGattCallback.GattTransformer> gattTransformerProvider,
      Provider<GattDelegateFactory> gattDelegateFactoryProvider,
      Provider<ServiceHandler> serviceHandlerProvider,
      Provider<BleSocketFactoryImpl> bleSocketFactoryProvider,
      Provider<BondReceiverFactory> bondReceiverFactoryProvider) {
    return new ConnectionManagerProviderFactory(module, contextProvider, deviceConfigSetProvider, bleScannerFactoryProvider, gattTransformerProvider, gattDelegateFactoryProvider, serviceHandlerProvider, bleSocketFactoryProvider, bondReceiverFactoryProvider);
  }

  /**
   * Accepts already-resolved instances rather than providers, so code holding the objects can
   * build a ConnectionManager directly. It forwards them to createBleAdapter in the order
   * received.
   */
  public static ConnectionManager provideConnectionManager(NetworkModule module, Context context,
      DeviceConfigSet deviceConfigSet, BleScannerFactory bleScannerFactory,
      BaseGattCallback.GattTransformer gattTransformer, GattDelegateFactory gattDelegateFactory,
      ServiceHandler serviceHandler, BleSocketFactoryImpl bleSocketFactory,
      BondReceiverFactory bondReceiverFactory) {
    ConnectionManager connectionManager = module.createBleAdapter(context, deviceConfigSet, bleScannerFactory, gattTransformer, gattDelegateFactory, serviceHandler, bleSocketFactory, bondReceiverFactory);
    // Turns a null from createBleAdapter into a NullPointerException, so no null ConnectionManager
    // leaves this method.
    dagger.internal.Preconditions.checkNotNullFromProvides(connectionManager);
    return connectionManager;
  }

  @Override
  public ConnectionManager get() {
    // The eight providers are called left to right on every call. If one of them throws, the
    // providers after it are not called and createBleAdapter is not reached. Nothing is stored, so
    // each call runs createBleAdapter again.
    return provideConnectionManager(module, contextProvider.get(), deviceConfigSetProvider.get(), bleScannerFactoryProvider.get(), gattTransformerProvider.get(), gattDelegateFactoryProvider.get(), serviceHandlerProvider.get(), bleSocketFactoryProvider.get(), bondReceiverFactoryProvider.get());
  }
}
