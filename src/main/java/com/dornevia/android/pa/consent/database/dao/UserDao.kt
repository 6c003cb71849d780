/*
 * Declares the reads and single-column updates on the User table, keyed by idFromHa. Each update
 * changes one field and leaves the rest of the row as it is.
 */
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
    /**
     * idFromHa is the primary key, so inserting an existing id replaces the whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)

    /**
     * SQLite compares column names without regard to case, so idFromHA matches the idFromHa
     * column; an unknown id updates nothing.
     */
    @Query("UPDATE User SET countryCode=:countryCode WHERE idFromHA = :idHa")
    fun updateCountryCode(idHa: String, countryCode: String)

    @Query("UPDATE User SET dorneviaAccepted=:dorneviaAccepted WHERE idFromHA = :idHa")
    fun updateDorneviaAccepted(idHa: String, dorneviaAccepted: ConsentStatus)

    @Query("UPDATE User SET hcpAccepted = :hcpAccepted WHERE idFromHA = :idHa")
    fun updateHcpAccepted(idHa: String, hcpAccepted: ConsentStatus)

    @Query("UPDATE User SET isHcpEnabled=:hcpEnabled WHERE idFromHA = :idHa")
    fun updateHcpEnabled(idHa: String, hcpEnabled: Boolean)

    @Query("UPDATE User SET hcpAcceptanceDate=:hcpAcceptanceDate WHERE idFromHA = :idHa")
    fun updateHcpAcceptanceDate(idHa: String, hcpAcceptanceDate: Long)

    @Query("SELECT * FROM User WHERE idFromHA = ?")
    fun findByIdFromHa(idHa: String): User

    /**
     * Returns 0 or 1, since idFromHa is unique.
     */
    @Query("SELECT COUNT (*) FROM User WHERE idFromHa= ?")
    fun countByIdFromHa(idHa: String): Int

    @Query("SELECT hcpAcceptanceDate FROM User WHERE idFromHa = ?")
    fun getHcpAcceptanceDate(idHa: String): Long
}
