/*
 * Wires eight collaborators into SdkComponentFactory.createBleAdapter to yield a
 * ConnectionManager: an Android Context, a DeviceConfigSet, socket, scanner and delegate
 * factories, a GATT transformer, a ServiceHandler and a bond-receiver factory. Construction only
 * records the providers. get() resolves all eight in parameter order and forwards them through the
 * static provideClient, which rejects a null result. This class keeps no earlier result, so each
 * get() asks every provider again and calls the module again.
 */
package com.dornevia.android.sdk.di.factories;

import android.content.Context;

import com.dornevia.android.sdk.ble.gatt.BaseGattCallback;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import com.dornevia.android.sdk.ble.emulated.BleSocketFactoryImpl;
import com.dornevia.android.sdk.ble.emulator.GattDelegateFactory;
import com.dornevia.android.sdk.r.scan.ble.BleScannerFactory;
import com.dornevia.android.sdk.connection.factory.storage.BondReceiverFactory;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Has the widest set of inputs among the ServiceModule and SdkComponentFactory factories here
 * except ServiceRegistryFactory and StateManagerFactory. A failure in any one provider prevents
 * the ConnectionManager from being built.
 */
public final class ClientFactory implements Factory<ConnectionManager> {
  /**
   * Module instance whose createBleAdapter does the actual construction; it is fixed once the
   * constructor runs.
   */
  private final SdkComponentFactory module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceConfigSet> pairingManagerProvider;

  private final Provider<BleSocketFactoryImpl> sessionManagerProvider;

  private final Provider<BleScannerFactory> connectionProbeProvider;

  private final Provider<BaseGattCallback.GattTransformer> sensorCallbackProvider;

  private final Provider<GattDelegateFactory> streamControllerProvider;

  private final Provider<ServiceHandler> sensorRepositoryProvider;

  private final Provider<BondReceiverFactory> retryPolicyProvider;

  /**
   * Each provider is stored as given. A null provider is not rejected here and would only fail
   * with a NullPointerException when get() dereferences it.
   */
  public ClientFactory(SdkComponentFactory module, Provider<Context> contextProvider,
      Provider<DeviceConfigSet> pairingManagerProvider,
      Provider<BleSocketFactoryImpl> sessionManagerProvider,
      Provider<BleScannerFactory> connectionProbeProvider,
      Provider<BaseGattCallback.GattTransformer> sensorCallbackProvider,
      Provider<GattDelegateFactory> streamControllerProvider,
      Provider<ServiceHandler> sensorRepositoryProvider,
      Provider<BondReceiverFactory> retryPolicyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.connectionProbeProvider = connectionProbeProvider;
    this.sensorCallbackProvider = sensorCallbackProvider;
    this.streamControllerProvider = streamControllerProvider;
    this.sensorRepositoryProvider = sensorRepositoryProvider;
    this.retryPolicyProvider = retryPolicyProvider;
  }

  /**
   * Equivalent to calling the constructor; it adds no checks and no caching.
   */
  public static ClientFactory create(SdkComponentFactory module, Provider<Context> contextProvider,
      Provider<DeviceConfigSet> pairingManagerProvider,
      Provider<BleSocketFactoryImpl> sessionManagerProvider,
      Provider<BleScannerFactory> connectionProbeProvider,
      Provider<BaseGattCallback.GattTransformer> sensorCallbackProvider,
      Provider<GattDelegateFactory> streamControllerProvider,
      Provider<ServiceHandler> sensorRepositoryProvider,
      Provider<BondReceiverFactory> retryPolicyProvider) {
    return new ClientFactory(module, contextProvider, pairingManagerProvider, sessionManagerProvider, connectionProbeProvider, sensorCallbackProvider, streamControllerProvider, sensorRepositoryProvider, retryPolicyProvider);
  }

  /**
   * Needs no factory instance, so a caller that already has all eight dependencies can use it
   * directly. It passes them unchanged and in the same positions to createBleAdapter.
   */
  public static ConnectionManager provideClient(SdkComponentFactory instance,
      Context contextWrapper, DeviceConfigSet pairingManager,
      BleSocketFactoryImpl sessionManager, BleScannerFactory connectionProbe,
      BaseGattCallback.GattTransformer sensorCallback, GattDelegateFactory streamController,
      ServiceHandler sensorRepository, BondReceiverFactory retryPolicy) {
    ConnectionManager result = instance.createBleAdapter(contextWrapper, pairingManager, sessionManager, connectionProbe, sensorCallback, streamController, sensorRepository, retryPolicy);
    // This is the plain checkNotNull rather than checkNotNullFromProvides, so a null
    // ConnectionManager raises a NullPointerException without the @Provides message.
    Preconditions.checkNotNull(result);
    return result;
  }

  @Override
  public ConnectionManager get() {
    // Each call resolves every provider afresh. If one throws, the providers to its right are not
    // consulted and createBleAdapter is not called.
    return provideClient(module, contextProvider.get(), pairingManagerProvider.get(), sessionManagerProvider.get(), connectionProbeProvider.get(), sensorCallbackProvider.get(), streamControllerProvider.get(), sensorRepositoryProvider.get(), retryPolicyProvider.get());
  }
}
