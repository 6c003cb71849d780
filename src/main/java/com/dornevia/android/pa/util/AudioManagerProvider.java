package com.dornevia.android.pa.util;

import android.media.AudioManager;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class AudioManagerProvider implements Factory<ActiveStreamMonitor> {
  private final Provider<AudioManager> audioManagerProvider;

  public AudioManagerProvider(Provider<AudioManager> audioManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
  }

  public static AudioManagerProvider newInstance(Provider<AudioManager> audioManagerProvider) {
    return new AudioManagerProvider(audioManagerProvider);
  }

  public static ActiveStreamMonitor create(AudioManager audioManager) {
    return new ActiveStreamMonitor(audioManager);
  }

  @Override
  public ActiveStreamMonitor get() {
    // Each call builds a new ActiveStreamMonitor from the AudioManager supplied at that moment.
    // Nothing is cached here.
    return create(audioManagerProvider.get());
  }
}
