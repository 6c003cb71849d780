/*
 * Each get() takes the current Context from contextProvider and calls the module, holding no
 * client between calls. The static provide runs the same call and null check for code that already
 * has a Context. The SettingsClient and the c_2 client come from AppModule through factories of
 * the same shape.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the com.google.android.gms.location.FusedLocationProviderClient instance returned by
 * AppModule.provideFusedLocationClient for a Context.
 */
public final class LocationProviderFactory implements Factory<com.google.android.gms.location.FusedLocationProviderClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LocationProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LocationProviderFactory create(AppModule module, Provider<Context> contextProvider) {
    return new LocationProviderFactory(module, contextProvider);
  }

  public static com.google.android.gms.location.FusedLocationProviderClient provide(AppModule instance, Context context) {
    com.google.android.gms.location.FusedLocationProviderClient client = instance.provideFusedLocationClient(context);
    // Throws NullPointerException if provideFusedLocationClient returned null, so injection never
    // sees a null client.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public com.google.android.gms.location.FusedLocationProviderClient get() {
    return provide(module, contextProvider.get());
  }
}
