/*
 * Room converter between IntArray and comma-separated text: [1, 2] is stored as "1, 2" and is
 * split and trimmed back, and blank text gives an empty array.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import androidx.room.TypeConverter

class IntArrayConverter {
    @TypeConverter
    fun toIntArray(intArrayString: String): IntArray = if (intArrayString.isBlank()) intArrayOf() else intArrayString.split(",").map {
        it.trim().toInt()
    }.toIntArray()

    @TypeConverter
    fun fromIntArray(intArray: IntArray) = intArray.joinToString().trim()
}
