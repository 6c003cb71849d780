package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * This class is used for instantiating a ByteDataListener via SdkModule. It is
 * used for creating objects of type ByteDataListener from providers of all its dependencies.
 */

public final class TaskCacheFactory implements c_2<ByteDataListener> {

  private final SdkModule module;

  /**
   * Held unresolved; get() asks both providers again on each call.
   */
  private final a<DataModel> repositoryProvider;

  private final a<MaintenanceResponseParser> settingsProvider;

  public TaskCacheFactory(
      SdkModule module,
      a<DataModel> repositoryProvider,
      a<MaintenanceResponseParser> settingsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TaskCacheFactory create(
      SdkModule module,
      a<DataModel> repositoryProvider,
      a<MaintenanceResponseParser> settingsProvider) {
    return new TaskCacheFactory(module, repositoryProvider, settingsProvider);
  }

  /**
   * DataModel comes first and MaintenanceResponseParser second, matching
   * SdkModule.provideTaskCache by position. The result is passed to f_2.c before it is returned.
   */
  public static ByteDataListener provideTaskCache(
      SdkModule instance, DataModel client, MaintenanceResponseParser settings) {
    ByteDataListener cache = instance.provideTaskCache(client, settings);
    f_2.c(cache);
    return cache;
  }

  @Override
  public ByteDataListener get() {
    // Java evaluates arguments left to right, so the DataModel provider is asked before the parser
    // provider.
    return provideTaskCache(module, repositoryProvider.get(), settingsProvider.get());
  }
}
