/*
 * Acknowledgement codes, each tied to a fixed short value: OK is 0 and ERROR is 1.
 */
package com.dornevia.android.sdk.firmwareupgrade;

public enum FwuAckCode {
    OK((short) 0),
    ERROR((short) 1),;

    FwuAckCode(short code) {
        this.code = code;
    }

    public final short getCode() {
        return code;
    }

    private final short code;
}
