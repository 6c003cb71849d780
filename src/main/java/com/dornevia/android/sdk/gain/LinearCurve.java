/*
 * Maps a Double to a BatteryLevelStatus that holds the input, its rounded int and 0.0; apply
 * unboxes the value and passes it to computeGain.
 */
package com.dornevia.android.sdk.gain;

import kotlin.math.MathKt;

/**
 * Linear gain curve: the input is only rounded, with no additional output.
 */
public final class LinearCurve extends GainCurve {
  private double ratio = 0.0;
  private final double maxOutput = 90.0d;

  /**
   * Rounding uses MathKt.roundToInt, so 7.5 yields 8 and 2.4 yields 2.
   */
  public BatteryLevelStatus computeGain(double value) {
    return new BatteryLevelStatus(value, MathKt.roundToInt(value), 0.0D);
  }

  @Override
  public BatteryLevelStatus apply(Double value) {
    return this.computeGain(
        ((Number)value).doubleValue()
    );
  }

  @Override
  public double getMaxOutput() {
    return this.maxOutput;
  }

  @Override
  public double getRatio() {
    return this.ratio;
  }
}
