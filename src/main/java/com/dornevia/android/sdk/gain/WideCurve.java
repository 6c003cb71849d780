package com.dornevia.android.sdk.gain;

/**
 * Wide gain curve with a ratio of 1.15 and a maximum output of 25.
 */
public final class WideCurve extends GainCurveBase {
  /**
   * An input of 50 gets floor(0.5 * 25) = 12.0 as its third value.
   */
  private final double maxOutput = 25.0;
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
