package com.dornevia.android.sdk.di.module;

import com.dornevia.android.sdk.DorneviaSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces DorneviaSdk from a builder. Each get() takes a value from clientProvider again, so
 * repeated calls share one builder only if that provider returns the same one.
 */
public final class ManagerFactory implements Factory<DorneviaSdk> {
  private final SdkModule module;

  private final Provider<DorneviaSdk.Builder> clientProvider;

  public ManagerFactory(SdkModule module, Provider<DorneviaSdk.Builder> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public DorneviaSdk get() {
    return proxyProvideManager(module, clientProvider.get());
  }

  public static ManagerFactory create(
      SdkModule module, Provider<DorneviaSdk.Builder> clientProvider) {
    return new ManagerFactory(module, clientProvider);
  }

  public static DorneviaSdk proxyProvideManager(SdkModule instance, DorneviaSdk.Builder client) {
    DorneviaSdk manager = instance.buildSdk(client);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
