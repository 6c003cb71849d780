/*
 * Converts Side to and from its ordinal for Room storage.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import androidx.room.TypeConverter
import com.dornevia.android.sdk.connection2.Side

class SideConverter {
    @TypeConverter
    fun toSide(ordinal: Int): Side {
        // Reordering Side constants changes what already stored rows mean.
        return Side.values()[ordinal]
    }

    @TypeConverter
    fun fromSide(side: Side): Int = side.ordinal
}
