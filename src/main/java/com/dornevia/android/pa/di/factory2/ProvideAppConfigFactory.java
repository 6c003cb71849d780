/*
 * Dagger factory that produces an h.u by passing an f.z, a Gson and the Android Resources to
 * UiModule.provideRetrofit. Each get() pulls one value from each of the three providers, then the
 * static provideAppConfig null-checks the module's result before returning it.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.res.Resources;

import com.google.gson.Gson;

public final class ProvideAppConfigFactory implements Factory<h.u> {
  private final UiModule module;

  private final Provider<f.z> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Resources> resourcesProvider;

  public ProvideAppConfigFactory(UiModule module, Provider<f.z> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public h.u get() {
    // All three providers are queried again on every call; this class keeps nothing between calls.
    return provideAppConfig(module, repositoryProvider.get(), gsonProvider.get(), resourcesProvider.get());
  }

  public static ProvideAppConfigFactory create(UiModule module,
      Provider<f.z> repositoryProvider, Provider<Gson> gsonProvider,
      Provider<Resources> resourcesProvider) {
    return new ProvideAppConfigFactory(module, repositoryProvider, gsonProvider, resourcesProvider);
  }

  public static h.u provideAppConfig(UiModule instance, f.z repository, Gson gson,
      Resources resources) {
    h.u retrofit = instance.provideRetrofit(repository, gson, resources);
    // Throws NullPointerException instead of passing on a null from the module.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
