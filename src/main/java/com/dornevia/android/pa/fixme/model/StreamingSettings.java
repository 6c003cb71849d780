/*
 * Immutable pair of phone and tv flags, read and written by Gson under "phone" and "tv", with
 * value equality over both flags.
 */
package com.dornevia.android.pa.fixme.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamingSettings {

  @Expose
  @SerializedName("phone")
  private final boolean phone;

  @Expose @SerializedName("tv") private final boolean tv;

  /**
   * Both flags are primitive, so a key missing from the JSON leaves false rather than null.
   */
  public StreamingSettings(boolean phone, boolean tv) {
    this.phone = phone;

    this.tv = tv;
  }

  public boolean getPhone() {

    return phone;
  }

  public boolean getTv() {

    return tv;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StreamingSettings)) {
      return false;
    }
    final StreamingSettings other = (StreamingSettings) o;
    if (this.getPhone() != other.getPhone()) {
      return false;
    }
    if (this.getTv() != other.getTv()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 31;
    int result = 0;
    // Each flag adds 1 or 0, so the four combinations hash to 0, 1, 31 and 32: tv alone gives 1
    // and phone alone gives 31.
    result = result * PRIME + (this.getPhone() ? 1 : 0);
    result = result * PRIME + (this.getTv() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Streaming(phone=" + this.getPhone() + ", tv=" + this.getTv() + ")";
  }
}
