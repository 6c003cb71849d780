package com.dornevia.android.sdk.storage.models

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.dornevia.android.gptoolbox.IpSavedState
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "IpData")
data class IpData (
    @PrimaryKey
    @SerializedName("derivedKey")
    @ColumnInfo(name = "derivedKey")
    val derivedKey: String,

    @SerializedName("ipTag")
    @ColumnInfo(name = "ipTag")
    val ipTag: IpTag,

    @SerializedName("ipSavedState")
    @ColumnInfo(name = "ipSavedState")
    val ipSavedState: IpSavedState?,

    @SerializedName("fixMe")
    @ColumnInfo(name = "fixMe")
    val fixMe: FixMe
) : Parcelable {
    /**
     * The empty companion allows extension functions on IpData.Companion.
     */
    companion object
}
