/*
 * Dagger factory for calculator pools, itself a lazily created singleton.
 */
package com.dornevia.android.sdk.mixer;

import dagger.internal.Factory;

public final class SoundMixerPoolProvider
        implements Factory<SoundMixerCalculator.SoundMixerCalculatorPool> {

  /**
   * Holder class defers creating the instance until getInstance first runs.
   */
  private static final class InstanceHolder {
    private static final SoundMixerPoolProvider INSTANCE = new SoundMixerPoolProvider();
  }

  public static SoundMixerPoolProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static SoundMixerCalculator.SoundMixerCalculatorPool createPool() {
    return new SoundMixerCalculator.SoundMixerCalculatorPool();
  }

  @Override
  public SoundMixerCalculator.SoundMixerCalculatorPool get() {
    return createPool();
  }
}
