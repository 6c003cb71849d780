/*
 * Builds an f.z by passing an f.i0.a, an AuthRoutingInterceptor and a NetworkCheckInterceptor to
 * UiModule.provideOkHttpClient. Each get() draws one value from each of the three providers, in
 * that order. The static provideRepository then returns the module's result after rejecting null.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.dornevia.android.pa.consent.api.client.AuthRoutingInterceptor;
import com.dornevia.android.pa.consent.api.client.NetworkCheckInterceptor;

public final class ProvideRepositoryFactory implements Factory<f.z> {
  private final UiModule module;

  private final Provider<f.i0.a> navigatorProvider;

  private final Provider<AuthRoutingInterceptor> localDataProvider;

  private final Provider<NetworkCheckInterceptor> remoteDataProvider;

  public ProvideRepositoryFactory(UiModule module, Provider<f.i0.a> navigatorProvider,
      Provider<AuthRoutingInterceptor> localDataProvider,
      Provider<NetworkCheckInterceptor> remoteDataProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.localDataProvider = localDataProvider;
    this.remoteDataProvider = remoteDataProvider;
  }

  @Override
  public f.z get() {
    // Arguments follow provideOkHttpClient's parameter order. Each call resolves all three
    // providers again, so nothing is cached here.
    return provideRepository(module, navigatorProvider.get(), localDataProvider.get(), remoteDataProvider.get());
  }

  public static ProvideRepositoryFactory create(UiModule module,
      Provider<f.i0.a> navigatorProvider, Provider<AuthRoutingInterceptor> localDataProvider,
      Provider<NetworkCheckInterceptor> remoteDataProvider) {
    return new ProvideRepositoryFactory(module, navigatorProvider, localDataProvider, remoteDataProvider);
  }

  /**
   * Usable without providers when the three dependencies are already available.
   */
  public static f.z provideRepository(UiModule instance, f.i0.a navigator,
      AuthRoutingInterceptor localData, NetworkCheckInterceptor remoteData) {
    f.z client = instance.provideOkHttpClient(navigator, localData, remoteData);
    // Throws NullPointerException when the module returns null, so callers never receive a null
    // f.z.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
