package com.dornevia.android.sdk.gain;

/**
 * Standard gain curve with a ratio of 1.15 and a maximum output of 16.
 */
public final class StandardCurve extends GainCurveBase {
  /**
   * An input of 50 gets floor(50 / 100 * 16) = 8.0 as its third value.
   */
  private final double maxOutput = 16;
  private final double ratio = 1.15;

  @Override
  public final double getRatio() {
    return ratio;
  }

  @Override
  public final double getMaxOutput() {
    return maxOutput;
  }
}
