/*
 * Declares six product-family constants, the last of them UNKNOWN.
 */
package com.dornevia.android.sdk.hearigaids.data.models;

public enum HaProductFamily {
    FS2,
    CONBAT,
    SINBAT,
    FS4,
    BOLT,
    UNKNOWN
}
