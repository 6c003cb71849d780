/*
 * Room converter that stores a HaPricePoint as its enum ordinal, so reordering or inserting
 * constants changes what stored integers mean; an out-of-range ordinal throws
 * ArrayIndexOutOfBoundsException.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import androidx.room.TypeConverter;

import com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint;

public final class HaPricePointConverter {

    @TypeConverter
    public final HaPricePoint fromOrdinal(Integer ordinal) {
        return ordinal == null ? null : HaPricePoint.values()[ordinal];
    }

    @TypeConverter
    public final Integer toOrdinal(HaPricePoint type) {
        return type == null ? null : type.ordinal();
    }
}
