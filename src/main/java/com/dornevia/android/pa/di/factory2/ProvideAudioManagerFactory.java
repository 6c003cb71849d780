package com.dornevia.android.pa.di.factory2;

import android.content.Context;
import android.media.AudioManager;

public final class ProvideAudioManagerFactory implements d.c.c_2<AudioManager> {
  private final AppModule module;

  private final e.a.a<Context> contextProvider;

  public ProvideAudioManagerFactory(AppModule module, e.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(module, contextProvider.get());
  }

  public static ProvideAudioManagerFactory create(AppModule module,
      e.a.a<Context> contextProvider) {
    return new ProvideAudioManagerFactory(module, contextProvider);
  }

  public static AudioManager provideAudioManager(AppModule instance, Context context) {
    AudioManager manager = instance.provideAudioManager(context);
    d.c.f_2.c(manager);
    return manager;
  }
}
