/*
 * Immutable minimum and maximum settings count, read and written by Gson under snake_case keys,
 * with value equality.
 */
package com.dornevia.android.pa.fixme.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingsRange {

  @Expose
  @SerializedName("min_settings")
  private final int minSettings;

  @Expose @SerializedName("max_settings") private final int maxSettings;

  /**
   * Values are stored as given, and min is not checked against max.
   */
  public SettingsRange(int minSettings, int maxSettings) {
    this.minSettings = minSettings;

    this.maxSettings = maxSettings;
  }

  public int getMaxSettings() {

    return maxSettings;
  }

  public int getMinSettings() {

    return minSettings;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingsRange)) {
      return false;
    }
    final SettingsRange other = (SettingsRange) o;
    // Both counts must match for two ranges to be equal, which keeps equals consistent with
    // hashCode.
    if (this.getMinSettings() != other.getMinSettings()) {
      return false;
    }
    if (this.getMaxSettings() != other.getMaxSettings()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 31;
    int result = 0;
    // Starting from 0, min 1 and max 3 give (0 * 31 + 1) * 31 + 3 = 34.
    result = result * PRIME + Integer.hashCode(this.getMinSettings());
    result = result * PRIME + Integer.hashCode(this.getMaxSettings());
    return result;
  }

  @Override
  public String toString() {
    return "FixMeMock(minSettings="
        + this.getMinSettings()
        + ", maxSettings="
        + this.getMaxSettings()
        + ")";
  }
}
