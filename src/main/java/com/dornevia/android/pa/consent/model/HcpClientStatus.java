/*
 * Gson model that reads a single flag from the JSON key "isEnabled". equals and hashCode both
 * depend only on that flag, so two instances holding the same value are equal.
 */
package com.dornevia.android.pa.consent.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HcpClientStatus {
    /**
     * When the JSON has no "isEnabled" key, the field keeps its default of false.
     */
    @SerializedName("isEnabled")
    @Expose
    private boolean enabled;

    /**
     * @return Whether hcp client is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Equality depends on class and all properties
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HcpClientStatus)) return false;
        final HcpClientStatus other = (HcpClientStatus) o;
        return this.isEnabled() == other.isEnabled();
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, which stays consistent with equals.
        int hc = isEnabled() ? 1 : 0;
        return hc;
    }

    @Override
    public String toString() {
        return "HcpClientStatus("
                + "isEnabled=" + isEnabled()
                + ")";
    }
}
