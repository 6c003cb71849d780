/*
 * Bridges ServiceModule.createRequestBufferFactory into Dagger's Factory interface. The
 * constructor only keeps the module and three providers. get() resolves the id list, the
 * ServiceHandler and the CoroutineScopeOwner in that order, then the static
 * provideRequestQueueFactory forwards them and turns a null result into a NullPointerException.
 * Like OperationQueueFactoryFactory, it reads a List<Integer> provider, so each queue factory gets
 * whatever that binding supplies when its own get() runs.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.GattRequest;
import com.dornevia.android.sdk.ble.RequestQueue;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

/**
 * Supplies the RequestQueueFactory for GattRequest from ServiceModule.createRequestBufferFactory,
 * using a list of ids, a ServiceHandler and a scope owner.
 */
public final class RequestQueueFactoryFactory implements Factory<RequestQueue.RequestQueueFactory<GattRequest>> {
  private final ServiceModule module;

  private final Provider<List<Integer>> programIdsProvider;

  /**
   * The ServiceHandler is the input this factory adds over OperationQueueFactoryFactory. It is
   * only forwarded to the module and is not used in this class.
   */
  private final Provider<ServiceHandler> sensorRepositoryProvider;

  private final Provider<CoroutineScopeOwner> loggerProvider;

  public RequestQueueFactoryFactory(ServiceModule module, Provider<List<Integer>> programIdsProvider,
      Provider<ServiceHandler> sensorRepositoryProvider,
      Provider<CoroutineScopeOwner> loggerProvider) {
    this.module = module;
    this.programIdsProvider = programIdsProvider;
    this.sensorRepositoryProvider = sensorRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static RequestQueueFactoryFactory create(ServiceModule module,
      Provider<List<Integer>> programIdsProvider, Provider<ServiceHandler> sensorRepositoryProvider,
      Provider<CoroutineScopeOwner> loggerProvider) {
    return new RequestQueueFactoryFactory(module, programIdsProvider, sensorRepositoryProvider, loggerProvider);
  }

  /**
   * Forwards the three values in the same order to createRequestBufferFactory; nothing is
   * defaulted, so every argument must be supplied.
   */
  public static RequestQueue.RequestQueueFactory<GattRequest> provideRequestQueueFactory(ServiceModule instance,
      List<Integer> programIds, ServiceHandler repository, CoroutineScopeOwner logHelper) {
    RequestQueue.RequestQueueFactory<GattRequest> result = instance.createRequestBufferFactory(programIds, repository, logHelper);
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  @Override
  public RequestQueue.RequestQueueFactory<GattRequest> get() {
    // If the id or handler provider throws, the later providers are skipped and no queue factory
    // is created.
    return provideRequestQueueFactory(module, programIdsProvider.get(), sensorRepositoryProvider.get(), loggerProvider.get());
  }
}
