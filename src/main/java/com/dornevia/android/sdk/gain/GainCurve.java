package com.dornevia.android.sdk.gain;

import androidx.arch.core.util.Function;

/**
 * Abstract class representing a gain curve, extending Function.
 * It defines common properties and methods for specific gain curve implementations.
 */
public abstract class GainCurve implements Function<Double, BatteryLevelStatus> {
  /**
   * GainCurveBase reads this and getRatio when computing gains above 5.
   */
  public abstract double getMaxOutput();

  public abstract double getRatio();
}
