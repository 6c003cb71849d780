/*
 * Builds the DeviceSession binding. It draws six values from their providers: a coroutine scope
 * owner, a service handler, a response handler factory, a connection manager, and the operation
 * and request queue factories. It then passes them to SdkModule.provideController. Wiring code
 * obtains the factory through create, and Dagger calls get() per request. The static
 * provideController serves callers that already hold the arguments. Nothing is cached here, so
 * each get() runs the module method again.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.OperationQueue;
import com.dornevia.android.sdk.ble.RequestQueue;
import com.dornevia.android.sdk.ble.GattRequest;
import com.dornevia.android.sdk.ble.gatt.BleResponseHandler;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class is used for instantiating a DeviceSession via SdkModule. It is
 * used for creating objects of type DeviceSession from providers of all its dependencies.
 */

public final class ControllerFactory implements Factory<DeviceSession> {

  private final SdkModule module;

  private final Provider<CoroutineScopeOwner> contextProvider;

  private final Provider<ServiceHandler> sessionProvider;

  private final Provider<BleResponseHandler.HandlerFactory> builderProvider;

  private final Provider<ConnectionManager> configProvider;

  /**
   * The two queue factories are typed by element: GattOperation for operations and GattRequest for
   * requests. Every provider here has a distinct type, so passing two of them in swapped positions
   * is a compile error rather than a silent mix-up.
   */
  private final Provider<OperationQueue.OperationQueueFactory<GattOperation>> pipelineProvider;

  private final Provider<RequestQueue.RequestQueueFactory<GattRequest>> factoryProvider;

  /**
   * Only keeps the six providers. None is called yet, so they need to be able to answer only when
   * get() runs.
   */
  public ControllerFactory(
      SdkModule module,
      Provider<CoroutineScopeOwner> contextProvider,
      Provider<ServiceHandler> sessionProvider,
      Provider<BleResponseHandler.HandlerFactory> builderProvider,
      Provider<ConnectionManager> configProvider,
      Provider<OperationQueue.OperationQueueFactory<GattOperation>> pipelineProvider,
      Provider<RequestQueue.RequestQueueFactory<GattRequest>> factoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.builderProvider = builderProvider;
    this.configProvider = configProvider;
    this.pipelineProvider = pipelineProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ControllerFactory create(
      SdkModule module,
      Provider<CoroutineScopeOwner> contextProvider,
      Provider<ServiceHandler> sessionProvider,
      Provider<BleResponseHandler.HandlerFactory> builderProvider,
      Provider<ConnectionManager> configProvider,
      Provider<OperationQueue.OperationQueueFactory<GattOperation>> pipelineProvider,
      Provider<RequestQueue.RequestQueueFactory<GattRequest>> factoryProvider) {
    return new ControllerFactory(
        module,
        contextProvider,
        sessionProvider,
        builderProvider,
        configProvider,
        pipelineProvider,
        factoryProvider);
  }

  public static DeviceSession provideController(
      SdkModule instance,
      CoroutineScopeOwner factory,
      ServiceHandler adapter,
      BleResponseHandler.HandlerFactory settings,
      ConnectionManager factory1,
      OperationQueue.OperationQueueFactory<GattOperation> adapter1,
      RequestQueue.RequestQueueFactory<GattRequest> adapter2) {
    // Parameter names do not follow their types; for example, factory1 is the ConnectionManager,
    // and adapter1 and adapter2 are the queue factories. Only their position, which matches the
    // module method's signature, matters.
    DeviceSession session =
        instance
            .provideController(factory, adapter, settings, factory1, adapter1, adapter2);
    // A null from the module ends the build with a NullPointerException instead of returning null.
    Preconditions.checkNotNullFromProvides(session);
    return session;
  }

  @Override
  public DeviceSession get() {
    // The six providers are queried left to right in field order. An exception from any of them
    // stops the build before the module is called.
    return provideController(module, contextProvider.get(), sessionProvider.get(),
                             builderProvider.get(), configProvider.get(), pipelineProvider.get(),
                             factoryProvider.get());
  }
}
