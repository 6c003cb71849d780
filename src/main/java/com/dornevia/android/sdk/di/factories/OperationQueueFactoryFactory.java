/*
 * Exposes ServiceModule.createResponseBufferFactory as a Dagger Factory. The list of integers and
 * the CoroutineScopeOwner are taken from their providers at each get(), in that order. They are
 * then passed to the static provideOperationQueueFactory, which turns a null result into a
 * NullPointerException.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.OperationQueue;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.ble.request.GattOperation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

/**
 * Supplies the OperationQueueFactory for GattOperation via
 * ServiceModule.createResponseBufferFactory. It takes the same List<Integer> binding type as
 * RequestQueueFactoryFactory but no ServiceHandler.
 */
public final class OperationQueueFactoryFactory implements Factory<OperationQueue.OperationQueueFactory<GattOperation>> {
  private final ServiceModule module;

  /**
   * This class neither reads nor checks the list. An empty list or one with repeated ids goes to
   * createResponseBufferFactory exactly as the provider returns it.
   */
  private final Provider<List<Integer>> programIdsProvider;

  private final Provider<CoroutineScopeOwner> loggerProvider;

  public OperationQueueFactoryFactory(ServiceModule module, Provider<List<Integer>> programIdsProvider,
      Provider<CoroutineScopeOwner> loggerProvider) {
    this.module = module;
    this.programIdsProvider = programIdsProvider;
    this.loggerProvider = loggerProvider;
  }

  public static OperationQueueFactoryFactory create(ServiceModule module,
      Provider<List<Integer>> programIdsProvider, Provider<CoroutineScopeOwner> loggerProvider) {
    return new OperationQueueFactoryFactory(module, programIdsProvider, loggerProvider);
  }

  /**
   * Needs no providers, so a caller holding the list and scope owner can build the queue factory
   * directly; both values keep their positions in the module call.
   */
  public static OperationQueue.OperationQueueFactory<GattOperation> provideOperationQueueFactory(ServiceModule instance,
      List<Integer> programIds, CoroutineScopeOwner logHelper) {
    OperationQueue.OperationQueueFactory<GattOperation> result = instance.createResponseBufferFactory(programIds, logHelper);
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  @Override
  public OperationQueue.OperationQueueFactory<GattOperation> get() {
    // get() keeps no reference to an earlier result, so every call goes back to the module for a
    // queue factory.
    return provideOperationQueueFactory(module, programIdsProvider.get(), loggerProvider.get());
  }
}
