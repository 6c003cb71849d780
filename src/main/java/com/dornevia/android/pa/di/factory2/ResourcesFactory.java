/*
 * Each get() calls the module again with the Context from contextProvider. The flag factories
 * receive Resources through a Provider and call it on each of their own get() calls, so when they
 * are wired to this factory, every flag read also runs this path.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the Resources that AppModule.provideResources takes from a Context. The FeatureFlags
 * and UiModule factories here read Resources as input.
 */
public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ResourcesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ResourcesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static Resources provide(AppModule instance, Context context) {
    Resources resources = instance.provideResources(context);
    // Null Resources from the module fail here with NullPointerException, rather than later inside
    // FeatureFlags.
    Preconditions.checkNotNullFromProvides(resources);
    return resources;
  }

  @Override
  public Resources get() {
    return provide(module, contextProvider.get());
  }
}
