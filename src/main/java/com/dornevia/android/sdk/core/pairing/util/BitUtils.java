/*
 * Static helpers for bit tests on a short and an emptiness check on byte arrays; each public
 * method just forwards to a private one.
 */
package com.dornevia.android.sdk.core.pairing.util;

/**
 * Utility class for bit/byte operations
 * */
public final class BitUtils {
    public static final double getLowBits(short value) {
        return maskLowBits(value);
    }

    public static final boolean isHighBitSet(short value) {
        return testHighBit(value);
    }

    public static final boolean hasData(byte[] data) {
        return isNonEmpty(data);
    }

    private static final boolean isNonEmpty(byte[] data) {
        return data != null && data.length != 0;
    }

    // Keeps the lower seven bits
    private static final double maskLowBits(short value) {
        // The result is widened to double, e.g. 0xC5 gives 0x45, returned as 69.0.
        return (short) (value & 0x7f);
    }

    // Tests bit 7 (0x80)
    private static final boolean testHighBit(short value) {
        // The short is promoted to double for the comparison, e.g. 0x85 gives true and 0x05 gives
        // false.
        return !((short) (value & 0x80) == 0.0);
    }
}
