/*
 * Room row and Gson-read item for one consent text: JSON Name, Type and Value fill language, type
 * and text.
 */
package com.dornevia.android.pa.consent2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Id 0 lets Room assign one on insert; hcpConsent and privacyPolicy have no JSON names and default
 * empty.
 */
@Entity
data class Consent(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @Expose
    @SerializedName("Name")
    @ColumnInfo(name = "language")
    val language: String,
    @Expose
    @SerializedName("Type")
    @ColumnInfo(name = "type")
    val type: String,
    @Expose
    @SerializedName("Value")
    @ColumnInfo(name = "text", typeAffinity = ColumnInfo.TEXT)
    var text: String,
    @ColumnInfo(name = "hcpConsent", typeAffinity = ColumnInfo.TEXT)
    var hcpConsent: String = "",
    @ColumnInfo(name = "privacyPolicy", typeAffinity = ColumnInfo.TEXT)
    var privacyPolicy: String = ""
) {
    /** The consent item's texts as the consent screens show them. */
    val title: String get() = type
    /**
     * Subtitle and the Dornevia description both return text; these getters have no backing field,
     * so nothing stores them.
     */
    val subtitle: String get() = text
    val dorneviaDescription: String get() = text
    val hcpDescription: String get() = hcpConsent
}
