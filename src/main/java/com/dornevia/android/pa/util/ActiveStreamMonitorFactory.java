/*
 * Dagger factory that supplies ActiveStreamMonitor instances from an AudioManager provider. The
 * injection graph calls get(), while the static create lets callers build a monitor from an
 * AudioManager they already hold. newInstance only wraps a provider in a new factory.
 */
package com.dornevia.android.pa.util;

import android.media.AudioManager;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ActiveStreamMonitorFactory implements Factory<ActiveStreamMonitor> {
  private final Provider<AudioManager> audioManagerProvider;

  public ActiveStreamMonitorFactory(Provider<AudioManager> audioManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
  }

  public static ActiveStreamMonitorFactory newInstance(Provider<AudioManager> audioManagerProvider) {
    return new ActiveStreamMonitorFactory(audioManagerProvider);
  }

  /**
   * get() builds through this method too, so both paths construct the monitor the same way.
   */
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
