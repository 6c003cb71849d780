/*
 * Room entity for table ProgramPreferences, keyed by derivedKey, storing a program ID, optional
 * coordinates, photo URI, name and icon identifier; hasLocation reports whether coordinates were
 * set.
 */
package com.dornevia.android.sdk.storage.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * programId defaults to a new random UUID string on each construction, so two default instances
 * for the same derivedKey differ in programId.
 */
@Entity(tableName = "ProgramPreferences")
data class ProgramPreferences (
    @PrimaryKey
    @SerializedName("derivedKey")
    @ColumnInfo(name = "derivedKey")
    val derivedKey: String,

    @SerializedName("programId")
    @ColumnInfo(name = "programId")
    val programId: String = UUID.randomUUID().toString(),

    @SerializedName("latitude")
    @ColumnInfo(name = "latitude")
    val latitude: Double = -181.0,

    @SerializedName("longitude")
    @ColumnInfo(name = "longitude")
    val longitude: Double = -181.0,

    @SerializedName("photoUri")
    @ColumnInfo(name = "photoUri")
    val photoUri: String? = null,

    @SerializedName("name")
    @ColumnInfo(name = "name")
    val name: String? = null,

    @SerializedName("iconResourceIdentifier")
    @ColumnInfo(name = "iconResourceIdentifier")
    val iconResourceIdentifier: String = "",
) {

    // -181.0 marks an unset coordinate
    fun hasLocation() : Boolean {
        // Both coordinates must be set; for example, latitude 10.0 with longitude -181.0 returns
        // false.
        return ((longitude != -181.0) && (latitude != -181.0))
    }

    /**
     * The empty companion allows extension functions on ProgramPreferences.Companion.
     */
    companion object
}
