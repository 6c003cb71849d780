package com.dornevia.android.pa.di.factory2;

import android.content.res.Resources;

import com.google.gson.Gson;

public final class ProvideAppConfigFactory implements d.c.c_2<h.u> {
  private final UiModule module;

  private final e.a.a<f.z> repositoryProvider;

  private final e.a.a<Gson> gsonProvider;

  private final e.a.a<Resources> resourcesProvider;

  public ProvideAppConfigFactory(UiModule module, e.a.a<f.z> repositoryProvider,
      e.a.a<Gson> gsonProvider, e.a.a<Resources> resourcesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public h.u get() {
    return provideAppConfig(module, repositoryProvider.get(), gsonProvider.get(), resourcesProvider.get());
  }

  public static ProvideAppConfigFactory create(UiModule module,
      e.a.a<f.z> repositoryProvider, e.a.a<Gson> gsonProvider,
      e.a.a<Resources> resourcesProvider) {
    return new ProvideAppConfigFactory(module, repositoryProvider, gsonProvider, resourcesProvider);
  }

  public static h.u provideAppConfig(UiModule instance, f.z repository, Gson gson,
      Resources resources) {
    h.u retrofit = instance.provideRetrofit(repository, gson, resources);
    d.c.f_2.c(retrofit);
    return retrofit;
  }
}
