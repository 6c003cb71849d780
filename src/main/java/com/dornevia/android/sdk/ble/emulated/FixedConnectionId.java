package com.dornevia.android.sdk.ble.emulated;

import com.dornevia.android.sdk.ble2.ConnectionIdProvider;

/**
 * ConnectionIdProvider returning a fixed id; the second constructor argument is ignored.
 */
public final class FixedConnectionId implements ConnectionIdProvider {
    private final int connectionId;

    public FixedConnectionId(int connectionId, int unused) {
        this.connectionId = connectionId;
    }

    @Override
    public int getId() {
        // Returns the same id for the whole life of the object, since the field is final.
        return connectionId;
    }
}
