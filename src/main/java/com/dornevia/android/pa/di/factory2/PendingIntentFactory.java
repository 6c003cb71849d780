/*
 * Obtains a PendingIntent from AppModule.provideGeofencePendingIntent for the Context from
 * contextProvider. No intent is cached and every get() calls the module, so whether callers share
 * one PendingIntent depends on the module or on scoping outside this class.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.app.PendingIntent;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingIntentFactory implements Factory<PendingIntent> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PendingIntentFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PendingIntentFactory create(AppModule module, Provider<Context> contextProvider) {
    return new PendingIntentFactory(module, contextProvider);
  }

  public static PendingIntent provide(AppModule instance, Context context) {
    PendingIntent intent = instance.provideGeofencePendingIntent(context);
    // A null from the module raises NullPointerException.
    Preconditions.checkNotNullFromProvides(intent);
    return intent;
  }

  @Override
  public PendingIntent get() {
    return provide(module, contextProvider.get());
  }
}
