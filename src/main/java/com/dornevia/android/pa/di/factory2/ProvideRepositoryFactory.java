package com.dornevia.android.pa.di.factory2;

import com.dornevia.android.pa.consent.api.client.AuthRoutingInterceptor;
import com.dornevia.android.pa.consent.api.client.NetworkCheckInterceptor;

public final class ProvideRepositoryFactory implements d.c.c_2<f.z> {
  private final UiModule module;

  private final e.a.a<f.i0.a> navigatorProvider;

  private final e.a.a<AuthRoutingInterceptor> localDataProvider;

  private final e.a.a<NetworkCheckInterceptor> remoteDataProvider;

  public ProvideRepositoryFactory(UiModule module, e.a.a<f.i0.a> navigatorProvider,
      e.a.a<AuthRoutingInterceptor> localDataProvider,
      e.a.a<NetworkCheckInterceptor> remoteDataProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.localDataProvider = localDataProvider;
    this.remoteDataProvider = remoteDataProvider;
  }

  @Override
  public f.z get() {
    return provideRepository(module, navigatorProvider.get(), localDataProvider.get(), remoteDataProvider.get());
  }

  public static ProvideRepositoryFactory create(UiModule module,
      e.a.a<f.i0.a> navigatorProvider, e.a.a<AuthRoutingInterceptor> localDataProvider,
      e.a.a<NetworkCheckInterceptor> remoteDataProvider) {
    return new ProvideRepositoryFactory(module, navigatorProvider, localDataProvider, remoteDataProvider);
  }

  public static f.z provideRepository(UiModule instance, f.i0.a navigator,
      AuthRoutingInterceptor localData, NetworkCheckInterceptor remoteData) {
    f.z client = instance.provideOkHttpClient(navigator, localData, remoteData);
    d.c.f_2.c(client);
    return client;
  }
}
