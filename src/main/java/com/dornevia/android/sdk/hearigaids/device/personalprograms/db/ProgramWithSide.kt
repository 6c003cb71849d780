/*
 * Room entity that links a program id and key to a device and a side. The same names serve as Gson
 * keys and column names, and the default id of 0 lets Room generate the key on insert.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.dornevia.android.sdk.connection2.Side

@Entity
data class ProgramWithSide(
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @SerializedName("programId")
    @ColumnInfo(name = "programId")
    val programId: Long,
    @SerializedName("programKey")
    @ColumnInfo(name = "programKey")
    val programKey: Int,
    @SerializedName("side")
    @ColumnInfo(name = "side")
    val side: Side,
    @SerializedName("deviceId")
    @ColumnInfo(name = "deviceId")
    val deviceId: String
)
