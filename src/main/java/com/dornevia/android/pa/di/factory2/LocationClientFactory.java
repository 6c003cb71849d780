/*
 * Supplies the value of type com.google.android.gms.location.c_2 that
 * AppModule.provideGeofencingClient returns for a Context. The binding key is that fully qualified
 * type, so injection points must ask for it by that exact type. PendingIntentFactory draws on the
 * same module through provideGeofencePendingIntent.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationClientFactory implements Factory<com.google.android.gms.location.c_2> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LocationClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LocationClientFactory create(AppModule module, Provider<Context> contextProvider) {
    return new LocationClientFactory(module, contextProvider);
  }

  public static com.google.android.gms.location.c_2 provide(AppModule instance, Context context) {
    com.google.android.gms.location.c_2 client = instance.provideGeofencingClient(context);
    // The value goes through Preconditions.checkNotNullFromProvides before return. Nothing is kept, so each get() asks the
    // module again.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public com.google.android.gms.location.c_2 get() {
    return provide(module, contextProvider.get());
  }
}
