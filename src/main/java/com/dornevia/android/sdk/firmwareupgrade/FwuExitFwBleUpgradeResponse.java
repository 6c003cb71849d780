/*
 * Immutable value wrapping the short status of an exit-upgrade response; with no getter, the
 * status is reachable only through equals, hashCode and toString.
 */
package com.dornevia.android.sdk.firmwareupgrade;

public final class FwuExitFwBleUpgradeResponse {
    public FwuExitFwBleUpgradeResponse(short status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FwuExitFwBleUpgradeResponse))
            return false;
        FwuExitFwBleUpgradeResponse that = (FwuExitFwBleUpgradeResponse) other;
        return status == that.status;
    }

    @Override
    public int hashCode() {
        // Short.hashCode yields the status value itself, so equal statuses give equal hashes, as
        // equals requires.
        return Short.hashCode(this.status);
    }

    @Override
    public String toString() {
        return "FwuExitFwBleUpgradeResponse(status=" + status + ")";
    }

    private final short status;
}
