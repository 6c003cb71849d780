/*
 * Dagger factory that gets an AudioManager from AppModule.provideAudioManager. Each get() takes a
 * Context from its provider, and the static helper of the same name null-checks what the module
 * returns.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;
import android.media.AudioManager;

public final class ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideAudioManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    // The Context is fetched on each call and not stored, so the module sees whatever the provider
    // currently returns.
    return provideAudioManager(module, contextProvider.get());
  }

  public static ProvideAudioManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideAudioManagerFactory(module, contextProvider);
  }

  public static AudioManager provideAudioManager(AppModule instance, Context context) {
    AudioManager manager = instance.provideAudioManager(context);
    // A null manager throws NullPointerException here and never reaches the requesting code.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
