/*
 * Immutable value holding the short status of an erase-sector response; equality, hashing and text
 * form all depend only on that status.
 */
package com.dornevia.android.sdk.firmwareupgrade;

public final class FwuEraseSectorResponse {
    public FwuEraseSectorResponse(short status) {
        this.status = status;
    }

    public final short getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // The class is final, so this check admits only this exact type, and two responses are
        // equal when their statuses match.
        if (!(other instanceof FwuEraseSectorResponse))
            return false;
        FwuEraseSectorResponse that = (FwuEraseSectorResponse) other;
        return status == that.status;
    }

    @Override
    public int hashCode() {
        return Short.hashCode(this.status);
    }

    @Override
    public String toString() {
        return "FwuEraseSectorResponse(status=" + status + ")";
    }

    private final short status;
}
