package com.dornevia.android.pa.util;

import android.media.AudioManager;

import d.c.c_2;

import e.a.a;

public final class AudioManagerProvider implements c_2<ActiveStreamMonitor> {
  private final a<AudioManager> audioManagerProvider;

  public AudioManagerProvider(a<AudioManager> audioManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
  }

  public static AudioManagerProvider newInstance(a<AudioManager> audioManagerProvider) {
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
