/*
 * Immutable value holding the short status of a page-write response; equals, hashCode and toString
 * depend only on that status.
 */
package com.dornevia.android.sdk.firmwareupgrade;

public final class FwuWritePageResponse {
    public FwuWritePageResponse(short status) {
        this.status = status;
    }

    public final short getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof FwuWritePageResponse))
            return false;

        FwuWritePageResponse that = (FwuWritePageResponse) other;
        return status == that.status;
    }

    @Override
    public int hashCode() {
        return Short.hashCode(this.status);
    }

    @Override
    public String toString() {
        // A status of 0 prints as FwuWritePageResponse(status=0).
        return "FwuWritePageResponse(status=" + status + ")";
    }

    private final short status;
}
