/*
 * Lets Room store a ConsentResult as its ordinal and read it back by index.
 */
package com.dornevia.android.pa.consent.result

import androidx.room.TypeConverter

class StatusConverter {

    @TypeConverter
    fun statusToInt(value: ConsentResult) = value.ordinal

    @TypeConverter
    fun intToStatus(value: Int) = ConsentResult.values()[value]
}
