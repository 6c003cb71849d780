/*
 * Room converter that stores ChannelMode as its ordinal and restores it by index, so stored values
 * depend on the enum's declaration order.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import androidx.room.TypeConverter
import com.dornevia.android.sdk.connection2.ChannelMode

class FittingModeConverter {

    @TypeConverter
    fun toFittingMode(index: Int): ChannelMode {
        return ChannelMode.values()[index]
    }

    @TypeConverter
    fun fromFittingMode(fittingMode: ChannelMode): Int {
        return fittingMode.ordinal
    }
}
