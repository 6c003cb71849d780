package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the com.google.android.gms.location.SettingsClient instance that AppModule.provideSettingsClient
 * returns for a Context.
 */
public final class SettingsClientFactory implements Factory<com.google.android.gms.location.SettingsClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SettingsClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SettingsClientFactory create(AppModule module, Provider<Context> contextProvider) {
    return new SettingsClientFactory(module, contextProvider);
  }

  public static com.google.android.gms.location.SettingsClient provide(AppModule instance, Context context) {
    com.google.android.gms.location.SettingsClient client = instance.provideSettingsClient(context);
    // The client goes through Preconditions.checkNotNullFromProvides before it is returned, and each get() asks the module
    // again.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public com.google.android.gms.location.SettingsClient get() {
    return provide(module, contextProvider.get());
  }
}
