/*
 * Status codes that pair each constant with a short value: 0 for OK and 1 for ERROR.
 */
package com.dornevia.android.sdk.firmwareupgrade;

public enum FwuStatusCode {
    OK((short) 0),
    ERROR((short) 1);

    FwuStatusCode(short code) {
        this.code = code;
    }

    public final short getCode() {
        return code;
    }

    private final short code;
}
