package com.dornevia.android.sdk.connection2

/**
 * Side of a hearing aid. The ordinal is stored (SideConverter, HaDevice parcel), so the order stays.
 */
enum class Side {
    LEFT,
    RIGHT,
    BOTH;

    companion object {
        /** The side whose name is [name], as broadcast in "ExtraDeviceSide". */
        @JvmStatic
        fun fromString(name: String): Side = valueOf(name.uppercase())
    }
}
