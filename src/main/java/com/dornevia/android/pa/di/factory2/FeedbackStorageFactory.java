/*
 * Supplies FeedbackStorage from ProvidersModule.provideStorage, given the Context from
 * contextProvider. The factory holds only the module and that provider, both final. The static
 * provide lets code that already has a Context reach the module through the same null check,
 * without a factory object.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dornevia.android.pa.feedback.FeedbackStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackStorageFactory implements Factory<FeedbackStorage> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public FeedbackStorageFactory(ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static FeedbackStorageFactory create(ProvidersModule module,
      Provider<Context> contextProvider) {
    return new FeedbackStorageFactory(module, contextProvider);
  }

  public static FeedbackStorage provide(ProvidersModule instance, Context context) {
    FeedbackStorage storage = instance.provideStorage(context);
    // The storage goes through Preconditions.checkNotNullFromProvides before it is returned, and each get() calls the module
    // again.
    Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }

  @Override
  public FeedbackStorage get() {
    // The Context is read from its provider on each call.
    return provide(module, contextProvider.get());
  }
}
