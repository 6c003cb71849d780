/*
 * Room converters between byte arrays and comma-separated decimal text, so that [1, -2] is stored
 * as "1, -2".
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import androidx.room.TypeConverter

class ByteArrayConverter {
  @TypeConverter
  fun stringToBytes(byteArrayString: String): ByteArray {
    return when {
      // An empty string maps to an empty array, because calling toByte on a blank token would
      // throw.
      byteArrayString.isEmpty() -> byteArrayOf()
      else -> byteArrayString
          .split(",")
          .map { it.trim().toByte() }
          .toByteArray()
    }
  }

  @TypeConverter
  fun bytesToString(bytes: ByteArray?): String? {
    return bytes?.joinToString()?.trim()
  }
}
