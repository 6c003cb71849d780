/*
 * Produces the ByteDataListener binding by passing a DataModel and a MaintenanceResponseParser,
 * each from its provider, to SdkModule.provideTaskCache. ProfileFactory2 and SessionFactory both
 * take this type as an input, so a change to this binding reaches both.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class is used for instantiating a ByteDataListener via SdkModule. It is
 * used for creating objects of type ByteDataListener from providers of all its dependencies.
 */

public final class TaskCacheFactory implements Factory<ByteDataListener> {

  private final SdkModule module;

  private final Provider<DataModel> repositoryProvider;

  private final Provider<MaintenanceResponseParser> settingsProvider;

  public TaskCacheFactory(
      SdkModule module,
      Provider<DataModel> repositoryProvider,
      Provider<MaintenanceResponseParser> settingsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TaskCacheFactory create(
      SdkModule module,
      Provider<DataModel> repositoryProvider,
      Provider<MaintenanceResponseParser> settingsProvider) {
    return new TaskCacheFactory(module, repositoryProvider, settingsProvider);
  }

  public static ByteDataListener provideTaskCache(
      SdkModule instance, DataModel client, MaintenanceResponseParser settings) {
    // The module receives the repository first and the parser second, in the same order as the
    // fields.
    ByteDataListener cache = instance.provideTaskCache(client, settings);
    // A null from provideTaskCache becomes a NullPointerException rather than an injected null.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }

  @Override
  public ByteDataListener get() {
    // Both providers are called on every get(). If the first throws, the second is never called.
    return provideTaskCache(module, repositoryProvider.get(), settingsProvider.get());
  }
}
