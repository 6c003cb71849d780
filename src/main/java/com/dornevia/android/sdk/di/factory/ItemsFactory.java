/*
 * Provides an OperationQueue.OperationQueueFactory for GattOperation by calling
 * DependencyFactory.createResponseBufferFactory with an integer list and a coroutine scope owner.
 * get() resolves the list first, then the scope owner, and hands both to proxyProvideItems. The
 * module is asked again on every call.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.OperationQueue;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.ble.request.GattOperation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

public final class ItemsFactory implements Factory<OperationQueue.OperationQueueFactory<GattOperation>> {
  private final DependencyFactory module;

  /**
   * The List<Integer> is passed along as the same reference the provider returns. This class
   * neither reads nor copies it.
   */
  private final Provider<List<Integer>> idsProvider;

  private final Provider<CoroutineScopeOwner> settingsProvider;

  public ItemsFactory(
      DependencyFactory module,
      Provider<List<Integer>> idsProvider,
      Provider<CoroutineScopeOwner> settingsProvider) {
    this.module = module;
    this.idsProvider = idsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OperationQueue.OperationQueueFactory<GattOperation> get() {
    return proxyProvideItems(module, idsProvider.get(), settingsProvider.get());
  }

  public static ItemsFactory create(
      DependencyFactory module,
      Provider<List<Integer>> idsProvider,
      Provider<CoroutineScopeOwner> settingsProvider) {
    return new ItemsFactory(module, idsProvider, settingsProvider);
  }

  /**
   * Static path for callers holding resolved values; the arguments go to the module unchanged and
   * in the same order.
   */
  public static OperationQueue.OperationQueueFactory<GattOperation> proxyProvideItems(
      DependencyFactory instance, List<Integer> ids, CoroutineScopeOwner settings) {
    OperationQueue.OperationQueueFactory<GattOperation> factory =
        instance.createResponseBufferFactory(ids, settings);
    Preconditions.c(factory);
    return factory;
  }
}
