package com.dornevia.android.pa.consent.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.User

/**
 * The User table: one row per hearing-aid identity. UserDaoImpl holds the SQL.
 */
@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)

    @Query("UPDATE User SET countryCode=? WHERE idFromHA = ?")
    fun updateCountryCode(idHa: String, countryCode: String)

    @Query("UPDATE User SET dorneviaAccepted=? WHERE idFromHA = ?")
    fun updateDorneviaAccepted(idHa: String, dorneviaAccepted: ConsentStatus)

    @Query("UPDATE User SET hcpAccepted = ? WHERE idFromHA = ?")
    fun updateHcpAccepted(idHa: String, hcpAccepted: ConsentStatus)

    @Query("UPDATE User SET isHcpEnabled=? WHERE idFromHA = ?")
    fun updateHcpEnabled(idHa: String, hcpEnabled: Boolean)

    @Query("UPDATE User SET hcpAcceptanceDate=? WHERE idFromHA = ?")
    fun updateHcpAcceptanceDate(idHa: String, hcpAcceptanceDate: Long)

    @Query("SELECT * FROM User WHERE idFromHA = ?")
    fun findByIdFromHa(idHa: String): User

    @Query("SELECT COUNT (*) FROM User WHERE idFromHa= ?")
    fun countByIdFromHa(idHa: String): Int

    @Query("SELECT hcpAcceptanceDate FROM User WHERE idFromHa = ?")
    fun getHcpAcceptanceDate(idHa: String): Long
}
