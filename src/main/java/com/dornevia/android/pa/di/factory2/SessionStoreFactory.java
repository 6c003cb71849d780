package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import com.dornevia.android.pa.events.DataCollectionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the DataCollectionApi that UiModule.provideDataCollectionService builds from an
 * h.u.
 */
public final class SessionStoreFactory implements Factory<DataCollectionApi> {
  private final UiModule module;

  private final Provider<h.u> clientProvider;

  public SessionStoreFactory(UiModule module, Provider<h.u> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static SessionStoreFactory create(UiModule module, Provider<h.u> clientProvider) {
    return new SessionStoreFactory(module, clientProvider);
  }

  public static DataCollectionApi provide(UiModule instance, h.u client) {
    DataCollectionApi api = instance.provideDataCollectionService(client);
    // The service goes through Preconditions.checkNotNullFromProvides before return, and each get() calls the module anew.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public DataCollectionApi get() {
    return provide(module, clientProvider.get());
  }
}
