/*
 * Declares the reads, counts and per-language updates on the Consent table that ConsentDao_Impl
 * carries out. An empty hcpConsent or privacyPolicy text marks a language that lacks that text,
 * and such rows are left out of the counts and finds that filter on it.
 */
package com.dornevia.android.pa.consent.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornevia.android.pa.consent2.Consent

/**
 * The Consent table: one row per language, holding the research consent text and the HCP consent
 * and privacy policy texts for that language (empty until fetched).
 */
@Dao
interface ConsentDao {
    @Query("SELECT * FROM Consent")
    fun findAll(): List<Consent>

    /**
     * REPLACE matches on the id key only, and ConsentDao_Impl turns an id of 0 into a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(consents: List<Consent>)

    @Query("SELECT COUNT(*) FROM Consent")
    fun count(): Int

    @Query("SELECT COUNT(*) FROM Consent WHERE hcpConsent != ''")
    fun countHcpConsented(): Int

    @Query("SELECT COUNT(*) FROM Consent WHERE language = ?")
    fun countByLanguage(language: String): Int

    /**
     * Returns null when no row has the language; when several rows do, LIMIT 1 picks one.
     */
    @Query("SELECT * FROM Consent WHERE language = ? LIMIT 1")
    fun findByLanguage(language: String): Consent?

    @Query("SELECT * FROM Consent WHERE hcpConsent != ''")
    fun findHcpConsented(): List<Consent>

    /**
     * A language with no row stays unchanged, and no row is created.
     */
    @Query("UPDATE Consent SET hcpConsent = ? WHERE language = ?")
    fun updateHcpConsent(text: String, language: String)

    @Query("SELECT * FROM Consent WHERE privacyPolicy != ''")
    fun findPrivacyPolicyAccepted(): List<Consent>

    @Query("UPDATE Consent SET privacyPolicy = ? WHERE language = ?")
    fun updatePrivacyPolicy(text: String, language: String)
}
