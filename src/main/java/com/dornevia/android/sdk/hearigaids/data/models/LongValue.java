/*
 * Holds one immutable long, returned unchanged by getValue.
 */
package com.dornevia.android.sdk.hearigaids.data.models;

public class LongValue {
    private final long value;

    public LongValue(int index, long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
