package com.dornevia.android.sdk.di.module;

import com.dornevia.android.sdk.DorneviaSdk;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces DorneviaSdk from a builder. Each get() takes a value from clientProvider again, so
 * repeated calls share one builder only if that provider returns the same one.
 */
public final class DorneviaSdkFactory implements Factory<DorneviaSdk> {
  private final SdkModule module;

  private final Provider<DorneviaSdk.Builder> clientProvider;

  public DorneviaSdkFactory(SdkModule module, Provider<DorneviaSdk.Builder> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public DorneviaSdk get() {
    return proxyProvideSdk(module, clientProvider.get());
  }

  public static DorneviaSdkFactory create(
      SdkModule module, Provider<DorneviaSdk.Builder> clientProvider) {
    return new DorneviaSdkFactory(module, clientProvider);
  }

  public static DorneviaSdk proxyProvideSdk(SdkModule instance, DorneviaSdk.Builder client) {
    DorneviaSdk manager = instance.buildSdk(client);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
