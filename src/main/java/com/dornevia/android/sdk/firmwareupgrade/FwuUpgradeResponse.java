/*
 * Immutable value holding the short status of an upgrade response; equals, hashCode and toString
 * all use only that status.
 */
package com.dornevia.android.sdk.firmwareupgrade;

public final class FwuUpgradeResponse {
    public FwuUpgradeResponse(short status) {
        this.status = status;
    }

    public final short getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FwuUpgradeResponse))
            return false;
        FwuUpgradeResponse that = (FwuUpgradeResponse) other;
        return status == that.status;
    }

    @Override
    public int hashCode() {
        // Short.hashCode returns the value itself, so a status of 1 hashes to 1, which keeps this
        // consistent with equals.
        return Short.hashCode(this.status);
    }

    @Override
    public String toString() {
        return "FwuUpgradeResponse(status=" + status + ")";
    }

    private final short status;
}
