package com.dornevia.android.sdk.gain;

import kotlin.math.MathKt;

/**
 * Base gain curve: values above 5 are scaled by the ratio and get a share of the
 * maximum output; smaller values are truncated and get none.
 */
public abstract class GainCurveBase extends GainCurve {
  public BatteryLevelStatus computeGain(double value) {
    BatteryLevelStatus result;
    // The test is strict, so exactly 5.0 takes the truncating branch.
    if (value > 5.0D) {
      // StandardCurve with 50 gives (50.0, 50, floor(0.5 * 16) = 8.0).
      result = new BatteryLevelStatus(value, MathKt.roundToInt(
          this.getRatio() * (value / this.getRatio())),
          Math.floor(value / 100 * this.getMaxOutput()));
    } else {
      // The int cast truncates toward zero, so 4.9 gives 4 and -1.7 gives -1.
      result = new BatteryLevelStatus(value, (int) value,0.0D);
    }
    return result;
  }

  @Override
  public BatteryLevelStatus apply(Double value) {
    return this.computeGain(
        ((Number)value).doubleValue()
    );
  }
}
