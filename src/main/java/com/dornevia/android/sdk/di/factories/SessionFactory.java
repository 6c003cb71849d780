/*
 * Builds the DeviceSession for dependency injection from six BLE-related inputs: a ServiceHandler,
 * a CoroutineScopeOwner, a response handler factory, a ConnectionManager, and two queue factories,
 * one for GattOperation and one for GattRequest. The constructor and create() just store the
 * ServiceModule and the providers. get() resolves them in field order and passes them to the
 * static provideSession. That method calls ServiceModule.createBleNetwork and throws
 * NullPointerException if it returns null. DeviceSession is the type that
 * ConnectionEstablisherFactory, ModelUpdateListenerFactory and SessionHandlerFactory take as
 * input.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble2.ConnectionManager;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.GattRequest;
import com.dornevia.android.sdk.ble.OperationQueue;
import com.dornevia.android.sdk.ble.RequestQueue;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import com.dornevia.android.sdk.ble.gatt.BleResponseHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<DeviceSession> {

   private final ServiceModule module;
   private final Provider<ServiceHandler> serviceHandlerProvider;
   private final Provider<CoroutineScopeOwner> scopeProvider;
   /**
    * The factory is passed on as is; this class creates no handler itself.
    */
   private final Provider<BleResponseHandler.HandlerFactory> handlerFactoryProvider;
   private final Provider<ConnectionManager> connectionManagerProvider;
   /**
    * The two queue providers differ only in their generic type arguments, GattOperation versus
    * GattRequest, which the binding must match exactly.
    */
   private final Provider<OperationQueue.OperationQueueFactory<GattOperation>> operationQueueProvider;
   private final Provider<RequestQueue.RequestQueueFactory<GattRequest>> requestQueueProvider;

   public SessionFactory(
      ServiceModule module,
      Provider<ServiceHandler> serviceHandlerProvider,
      Provider<CoroutineScopeOwner> scopeProvider,
      Provider<BleResponseHandler.HandlerFactory> handlerFactoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<OperationQueue.OperationQueueFactory<GattOperation>> operationQueueProvider,
      Provider<RequestQueue.RequestQueueFactory<GattRequest>> requestQueueProvider) {
      this.module = module;
      this.serviceHandlerProvider = serviceHandlerProvider;
      this.scopeProvider = scopeProvider;
      this.handlerFactoryProvider = handlerFactoryProvider;
      this.connectionManagerProvider = connectionManagerProvider;
      this.operationQueueProvider = operationQueueProvider;
      this.requestQueueProvider = requestQueueProvider;
   }

   /**
    * Same argument order as the constructor; each parameter has a distinct type, so a misordered
    * call does not compile.
    */
   public static SessionFactory create(
      ServiceModule module,
      Provider<ServiceHandler> serviceHandlerProvider,
      Provider<CoroutineScopeOwner> scopeProvider,
      Provider<BleResponseHandler.HandlerFactory> handlerFactoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<OperationQueue.OperationQueueFactory<GattOperation>> operationQueueProvider,
      Provider<RequestQueue.RequestQueueFactory<GattRequest>> requestQueueProvider) {
      return new SessionFactory(
         module,
         serviceHandlerProvider,
         scopeProvider,
         handlerFactoryProvider,
         connectionManagerProvider,
         operationQueueProvider,
         requestQueueProvider);
   }

   /**
    * createBleNetwork receives the remaining arguments in this same order; the module itself is
    * the call target, not an argument.
    */
   public static DeviceSession provideSession(
      ServiceModule module,
      ServiceHandler serviceHandler,
      CoroutineScopeOwner scope,
      BleResponseHandler.HandlerFactory handlerFactory,
      ConnectionManager connectionManager,
      OperationQueue.OperationQueueFactory<GattOperation> operationQueue,
      RequestQueue.RequestQueueFactory<GattRequest> requestQueue) {
      DeviceSession session =
         module.createBleNetwork(
            serviceHandler, scope, handlerFactory, connectionManager, operationQueue, requestQueue);
      // Throws NullPointerException if createBleNetwork returns null.
      dagger.internal.Preconditions.checkNotNullFromProvides(session);
      return session;
   }

   @Override
   public DeviceSession get() {
      // Six provider reads run left to right before createBleNetwork; an exception from one
      // prevents both the later reads and the module call.
      return provideSession(
         module,
         this.serviceHandlerProvider.get(),
         this.scopeProvider.get(),
         this.handlerFactoryProvider.get(),
         this.connectionManagerProvider.get(),
         this.operationQueueProvider.get(),
         this.requestQueueProvider.get());
   }
}
