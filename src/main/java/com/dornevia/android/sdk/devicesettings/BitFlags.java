/*
 * Static helpers that test, set and clear bits in a single byte mask, where a bit index becomes a
 * one-bit flag byte by shifting, e.g. updateBit(true, 0b0001, 2) gives 0b0101.
 */
package com.dornevia.android.sdk.devicesettings;

@SuppressWarnings("PointlessBitwiseExpression")
public class BitFlags {

    public static boolean isBitSet(byte mask, int bit) {
        return hasFlags(mask, (byte)(0b00000001 << bit));
    }

    public static byte updateBit(boolean value, byte mask, int bit) {
        return updateFlags(value, mask, (byte)(0b00000001 << bit));
    }

    public static byte updateFlags(boolean value, byte mask, byte flags) {
        return value ? addFlags(mask, flags) : removeFlags(mask, flags);
    }

    /**
     * True only when every bit of flags is set in mask; a zero flags byte always passes.
     */
    public static boolean hasFlags(byte mask, byte flags) {
        return (mask & flags) == flags;
    }

    public static byte addFlags(byte mask, byte flags) {
        return (byte)(mask | flags);
    }

    public static byte removeFlags(byte mask, byte flags) {
        return (byte)(mask & ~flags);
    }
}
