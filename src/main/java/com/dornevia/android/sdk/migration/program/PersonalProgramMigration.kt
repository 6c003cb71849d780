/*
 * The legacy file is opened with plain SQLiteDatabase and its table is checked. If the table is
 * present, distinct key pairs are read from it, and those pairs drive a scan of ProgramPreferences
 * inside a Room transaction. That scan updates icons and writes IpData rows.
 * rebuildProgramPreferences always runs last. It must follow the scan, because the rebuilt table
 * no longer has the ipTag and ipSavedState columns that the scan reads.
 */
package com.dornevia.android.sdk.migration.program

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.CursorColumnReader
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.FixMeConverter
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpSavedStateConverter
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpTagConverter
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase
import com.dornevia.android.sdk.program.repository.PersistentDeviceSettings
import com.dornevia.android.sdk.storage.models.FixMe
import com.dornevia.android.sdk.util.normalizeTagName
import com.dornevia.android.sdk.util.tableExists

/**
 * Room migration 1 -> 2 of the program preferences. When the legacy "personalprograms.db" still holds the
 * HaDeviceProgram table, icon identifiers are updated from it and IP data is copied into "ipdata.db";
 * otherwise the personal program Room database is opened and its DAO is cleared.
 * In both cases the ProgramPreferences table is rebuilt afterwards.
 */
internal class PersonalProgramMigration(
    private val context: Context
) : Migration(1, 2) {

    /**
     * Copies only the seven listed columns into a temporary table, drops the original and renames
     * the copy, so every other ProgramPreferences column is discarded.
     */
    private fun rebuildProgramPreferences(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL(column1TempTableCreationSql)
            execSQL(column1TempTableCopyDataSql)
            execSQL(column1TableDropSql)
            execSQL(alterColumnSql)
        }
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        // A missing legacy file is created empty here rather than causing a failure.
        val personalProgramDatabase = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("personalprograms.db"), null)
        if (tableExists(personalProgramDatabase, "HaDeviceProgram")) {
            val oldIpDatabase = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("ipdata.db"), null)
            // IpData is created before any copy so the later INSERT OR REPLACE has a target; IF
            // NOT EXISTS keeps an existing table and its rows.
            oldIpDatabase.execSQL(ipDataTableSql)

            //retrieve distinct (derivedKey, basedOnProgramKey) pairs of the legacy table
            val oldBasedOnProgramKeys: List<Pair<String, Int>> = personalProgramDatabase.query(
                "HaDeviceProgram", null, null,
                null, null, null, null
            ).use {
                if (it.isClosed) {
                    it.moveToNext()
                }
                val rows: List<Pair<String, Int>> = if (it.isAfterLast) {
                    emptyList()
                } else {
                    // Rewinds to before the first row so the while loop does not skip it.
                    it.moveToPosition(-1)
                    val keys = ArrayList<Pair<String, Int>>()
                    while (it.moveToNext()) {
                        keys.add(
                            CursorColumnReader.readString(it, "derivedKey") to
                                    CursorColumnReader.readInt(it, "basedOnProgramKey")
                        )
                    }
                    it.moveToFirst()
                    keys
                }
                // Removes only exact duplicates: ("a",5) twice becomes one pair, but ("a",5) and
                // ("a",6) stay two, so key "a" is processed twice.
                rows.distinct()
            }
            personalProgramDatabase.close()

            // The transaction covers only updates to the Room database; IpData writes go through a
            // separate connection and are not rolled back with it.
            database.beginTransaction()
            val cursor = database.query("SELECT * FROM ProgramPreferences")
            try {
                // For each pair, the cursor is scanned from its first row, so the work grows with
                // pairs times rows; pairs with no matching derivedKey change nothing.
                oldBasedOnProgramKeys.forEach { (oldCursorKey, basedOnProgramKey) ->
                    if (cursor.isClosed) {
                        cursor.moveToNext()
                    }
                    //row of ProgramPreferences with the same derivedKey, null if there is none
                    (if (!cursor.isAfterLast) {
                        cursor.moveToFirst()
                        var row: Cursor? = null
                        do {
                            // The match returns the cursor itself at the matched position; if
                            // nothing matches, the loop ends past the last row and row stays null.
                            if (CursorColumnReader.readString(cursor, "derivedKey") == oldCursorKey) {
                                row = cursor
                                break
                            }
                        } while (cursor.moveToNext())
                        row
                    } else {
                        null
                    })?.apply {
                        val derivedKey = CursorColumnReader.readString(this, "derivedKey")
                        var iconIdentifier = CursorColumnReader.readString(this, "iconResourceIdentifier")
                        // A null result from the converter falls back to
                        // PersistentDeviceSettings.unknownIpTag.
                        val oldIpTag = IpTagConverter().fromJson(CursorColumnReader.readString(this, "ipTag"))
                            ?: PersistentDeviceSettings.unknownIpTag
                        // Tag names are normalized before the tag is serialized into IpData.
                        oldIpTag.environmentKey = oldIpTag.environmentKey.normalizeTagName()
                        oldIpTag.actionKeys = oldIpTag.actionKeys.map { it.normalizeTagName() }.toMutableList()
                        val oldIpState = IpSavedStateConverter().fromJson(CursorColumnReader.readString(this, "ipSavedState"))
                        // Every "PP" in the identifier becomes "SSL" when a saved state exists.
                        // Otherwise it becomes "TV" when basedOnProgramKey passes isTs3ProgramKey,
                        // and it is left unchanged in all other cases. For example, "icon_PP" with
                        // a saved state becomes "icon_SSL".
                        if (oldIpState != null) {
                            iconIdentifier = iconIdentifier.replace("PP", "SSL")
                        } else if (HaDeviceProgram.isTs3ProgramKey(basedOnProgramKey)) {
                            iconIdentifier = iconIdentifier.replace("PP", "TV")
                        }
                        "Migration $iconIdentifier"
                        database.execSQL(
                            "UPDATE ProgramPreferences SET iconResourceIdentifier = ? WHERE derivedKey = ?",
                            arrayOf<Any?>(iconIdentifier, derivedKey)
                        )
                        // Only rows with a saved state get an IpData row; if a key survives
                        // distinct twice, the later pair's insert replaces the earlier one.
                        oldIpState?.let {
                            val oldIpTagJson = IpTagConverter().toJson(oldIpTag).toString()
                            val oldIpStateJson = IpSavedStateConverter().toJson(oldIpState).toString()
                            val fixMeJson = FixMeConverter().toJson(FixMe()).toString()
                            oldIpDatabase.execSQL(
                                "INSERT OR REPLACE INTO IpData (derivedKey, ipTag, ipSavedState, fixMe) VALUES (?, ?, ?, ?)",
                                arrayOf<Any?>(derivedKey, oldIpTagJson, oldIpStateJson, fixMeJson)
                            )
                        }
                    }
                    cursor.moveToFirst()
                }
                // This is reached only if every pair finishes without an exception; otherwise
                // endTransaction rolls back the icon updates.
                database.setTransactionSuccessful()
            } finally {
                cursor.close()
                database.endTransaction()
                oldIpDatabase.close()
            }
            // Runs after the cursor and transaction are closed, because it drops the table the
            // cursor was reading.
            rebuildProgramPreferences(database)
        } else {
            personalProgramDatabase.close()
            // Without the legacy table, the file is reopened through Room and its DAO is cleared
            // instead of copying data.
            rebuildRoomDatabase()
            rebuildProgramPreferences(database)
        }
    }

    private fun rebuildRoomDatabase() {
        PersonalProgramDatabase::class.java.run {
            // allowMainThreadQueries lets clear() run synchronously inside migrate before the
            // database is closed.
            Room.databaseBuilder(
                context, this,
                "personalprograms.db"
            ).allowMainThreadQueries().build()
                .run {
                    personalProgramDao().clear()
                    close()
                }
        }
    }

    companion object {
        /**
         * The four rebuild statements must run in the order create, copy, drop, rename; the copy
         * list matches the temporary table's columns exactly.
         */
        private const val alterColumnSql = "ALTER TABLE ProgramPreferencesTmp RENAME TO ProgramPreferences"

        private const val column1TempTableCopyDataSql = "INSERT INTO ProgramPreferencesTmp (derivedKey, programId, latitude, longitude, photoUri, name, iconResourceIdentifier) " +
                "SELECT derivedKey, programId, latitude, longitude, photoUri, name, iconResourceIdentifier FROM ProgramPreferences"
        private const val column1TableDropSql = "DROP TABLE ProgramPreferences"
        private const val column1TempTableCreationSql = "CREATE TABLE IF NOT EXISTS ProgramPreferencesTmp (`derivedKey` TEXT NOT NULL, `programId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `photoUri` TEXT, `name` TEXT, `iconResourceIdentifier` TEXT NOT NULL, PRIMARY KEY(`derivedKey`))"

        /**
         * Schema for the IpData table in "ipdata.db", keyed by derivedKey, where only ipSavedState
         * may be null.
         */
        private const val ipDataTableSql = "CREATE TABLE IF NOT EXISTS IpData (`derivedKey` TEXT NOT NULL, `ipTag` TEXT NOT NULL, `ipSavedState` TEXT, `fixMe` TEXT NOT NULL, PRIMARY KEY(`derivedKey`))"
    }
}
