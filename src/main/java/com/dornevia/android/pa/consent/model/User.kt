/*
 * Room entity storing one user's consent state; idFromHA is the primary key, so each id maps to
 * one row.
 */
package com.dornevia.android.pa.consent.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Built from an id alone, both statuses are NONE, HCP is off and the acceptance date is 0.
 */
@Entity
data class User(
    @PrimaryKey
    @ColumnInfo(name = "idFromHa")
    val idFromHA: String,
    @ColumnInfo(name = "countryCode")
    val countryCode: String = "",
    @ColumnInfo(name = "dorneviaAccepted")
    val dorneviaAccepted: ConsentStatus = ConsentStatus.NONE,
    @ColumnInfo(name = "hcpAccepted")
    val hcpAccepted: ConsentStatus = ConsentStatus.NONE,
    @ColumnInfo(name = "isHcpEnabled")
    val isHcpEnabled: Boolean = false,
    @ColumnInfo(name = "hcpAcceptanceDate")
    val hcpAcceptanceDate: Long = 0
)
