/*
 * Immutable pair of start and end integers: getStartIndex and getStart return the same start
 * value, and getEndIndex and getEnd return the same end value.
 */
package com.dornevia.android.sdk.device.battery;

import com.dornevia.android.sdk.connection2.Side;

public final class ProximityLevel {
    private final int start;

    public final int getStartIndex() {
        return this.start;
    }

    public final int getEndIndex() {
        return this.end;
    }

    private final int end;

    public ProximityLevel(Side side, int start, int end) {
        this.start = start;
        this.end = end;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getEnd() {
        return this.end;
    }

    /**
     * Convenience constructor that passes a null side.
     */
    public ProximityLevel(int i, int i2) {
        this(null, i, i2);
    }
}
