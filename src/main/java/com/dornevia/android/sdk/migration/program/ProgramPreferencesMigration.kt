/*
 * Room migration from schema 1 to 2 that adds a personalProgramType column to the program table
 * and fills it. It first classifies programs whose derivedKey has the personal-program prefix as
 * SSL, TS3, normal or none, reading ipSavedState from two older SQLite files opened from the app's
 * database directory, then closes those files. Next it turns wupsLearning values into non-null
 * text, rebuilds the table with the new column set to PP_TYPE_NONE, and last writes each computed
 * type back by derivedKey, which has to follow the rebuild since the column exists only
 * afterwards.
 */
package com.dornevia.android.sdk.migration.program

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ByteArrayConverter
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.CursorColumnReader

open class ProgramPreferencesMigration(open val context: Context) : Migration(1, 2) {

    companion object {

        const val PROGRAM_PREFERENCES = "programpreferences.db"
        const val IP_DATA = "ipdata.db"
        const val PROGRAM_TABLE_NAME = "HaDeviceProgram"
        const val PROGRAM_TABLE_NAME_TEMP = "HaDeviceProgramTmp"
        const val IP_DATA_TABLE_NAME = "IpData"
        const val PROGRAM_PREFERENCES_TABLE_NAME = "ProgramPreferences"
        /**
         * The query below uses this prefix in a LIKE pattern and the loop rechecks it with
         * startsWith, ignoring case.
         */
        const val PERSONAL_PROGRAM_DERIVED_KEY_PREFIX = "pp_"
        const val WUPS_LEARNING = "wupsLearning"
        const val IP_SAVED_STATE = "ipSavedState"
        const val BASED_ON_PROGRAM_KEY = "basedOnProgramKey"
        const val DERIVED_KEY = "derivedKey"
    }

    override fun migrate(database: SupportSQLiteDatabase) {

        // Open old DBs
        val oldDatabaseWithIpData = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(PROGRAM_PREFERENCES), null)
        // openOrCreateDatabase creates an empty file when none exists at this path, so both files
        // are opened whether or not earlier versions wrote them.
        val ipDataDatabaseFile = context.getDatabasePath(IP_DATA)
        val ipDataDatabase = SQLiteDatabase.openOrCreateDatabase(ipDataDatabaseFile, null)
        // Covers every row and column of ProgramPreferences; when it still has ipSavedState this
        // same cursor becomes ipDataCursor, so both names may refer to one object.
        var oldProgramPreferencesCursor = oldDatabaseWithIpData.query(PROGRAM_PREFERENCES_TABLE_NAME, null, null, null, null, null, null)

        // ipSavedState is read from ProgramPreferences while it still has that column, else from IpData
        val ipDataCursor =
            if (oldProgramPreferencesCursor.getColumnIndex(IP_SAVED_STATE) == -1) {
                ipDataDatabase.query(IP_DATA_TABLE_NAME, null, null, null, null, null, null)
            } else {
                oldProgramPreferencesCursor
            }

        val personalProgramTypes: List<Pair<String,PersonalProgramType>> = `fetch PP type for all PP programs`(database, ipDataCursor)

        oldProgramPreferencesCursor.close()
        ipDataCursor.close()
        oldDatabaseWithIpData.close()
        ipDataDatabase.close()

        // Runs before the rebuild because the new table declares wupsLearning TEXT NOT NULL, so
        // nulls must be gone and blobs converted when rows are copied.
        migrateWupsLearning(database)

        recreateProgramTable(database)

        // Follows the rebuild, which fills every row with PP_TYPE_NONE's ordinal, so only computed
        // types overwrite that default.
        updatePersonalProgramTypes(database, personalProgramTypes)
    }

    /**
     * Fetch all personal programs from the table and then return a list of a pair consisting of a personal program derived key and an instance of a set type.
     */
    private fun `fetch PP type for all PP programs`(
        database: SupportSQLiteDatabase,
        ipDataCursor: Cursor
    ): List<Pair<String,PersonalProgramType>> {
        // In LIKE the underscore of pp_ matches any single character and ASCII letters match
        // regardless of case, so a key such as ppX1 is selected too; the startsWith check below
        // gives such rows PP_TYPE_NONE.
        val allPersonalProgramsCursor = database.query(
            "SELECT * FROM $PROGRAM_TABLE_NAME " +
                "WHERE $DERIVED_KEY LIKE '$PERSONAL_PROGRAM_DERIVED_KEY_PREFIX%'"
        )

        if (allPersonalProgramsCursor.isClosed) allPersonalProgramsCursor.moveToNext()
        // A new cursor sits before its first row, so isAfterLast is true only for an empty result,
        // which returns an empty list after closing the cursor.
        if (allPersonalProgramsCursor.isAfterLast) {
            allPersonalProgramsCursor.close()
            return emptyList()
        }

        allPersonalProgramsCursor.moveToPosition(-1)
        val personalProgramTypes = ArrayList<Pair<String, PersonalProgramType>>()
        while (allPersonalProgramsCursor.moveToNext()) {
            val derivedKey = CursorColumnReader.readString(allPersonalProgramsCursor, DERIVED_KEY)
            val basedOnProgramKey = CursorColumnReader.readInt(allPersonalProgramsCursor, BASED_ON_PROGRAM_KEY)

            if (!derivedKey.startsWith(PERSONAL_PROGRAM_DERIVED_KEY_PREFIX, ignoreCase = true)) {
                personalProgramTypes.add(derivedKey to PersonalProgramType.PP_TYPE_NONE)
                continue
            }

            // Find the row with the same derived key in the ip data
            if (ipDataCursor.isClosed) ipDataCursor.moveToNext()
            var ipDataRow: Cursor? = null
            // Scans ip-data rows from the first for a matching derivedKey; ipDataRow is only an
            // alias of the cursor, so it reflects whatever row the cursor is on.
            if (!ipDataCursor.isAfterLast) {
                ipDataCursor.moveToFirst()
                do {
                    if (CursorColumnReader.readString(ipDataCursor, DERIVED_KEY) == derivedKey) {
                        ipDataRow = ipDataCursor
                        break
                    }
                } while (ipDataCursor.moveToNext())
            }
            // Read right away, because the next line moves the shared cursor off the matched row.
            val ipSavedState = ipDataRow?.let { CursorColumnReader.readString(it, IP_SAVED_STATE) }
            // A scan with no match leaves the cursor after its last row; without this rewind the
            // isAfterLast check would skip the search for every later program.
            ipDataCursor.moveToFirst()

            personalProgramTypes.add(
                when {
                    // A non-null ipSavedState takes priority, so a program based on a TS3 key that
                    // also has ip data becomes PP_TYPE_SSL, not PP_TYPE_TS3.
                    ipSavedState != null -> derivedKey to PersonalProgramType.PP_TYPE_SSL
                    HaDeviceProgram.isTs3ProgramKey(basedOnProgramKey) -> derivedKey to PersonalProgramType.PP_TYPE_TS3
                    else -> derivedKey to PersonalProgramType.PP_TYPE_NORMAL
                }
            )
        }
        allPersonalProgramsCursor.moveToFirst()
        allPersonalProgramsCursor.close()
        return personalProgramTypes
    }

    /**
     * Nulls are first set to an empty string, then every row's wupsLearning bytes are converted to
     * text by ByteArrayConverter and written back to that row by id.
     */
    private fun migrateWupsLearning(database: SupportSQLiteDatabase) {
        // Replace null "wupsLearning" values with an empty string
        database.execSQL("UPDATE $PROGRAM_TABLE_NAME SET $WUPS_LEARNING = (?) WHERE $WUPS_LEARNING IS NULL", arrayOf(""))

        // now read the WUPS Learning data in byte format and convert to String
        val wupsLearningRows =
            database.query("SELECT * FROM $PROGRAM_TABLE_NAME WHERE $WUPS_LEARNING IS NOT NULL")


        // The conversions share one transaction, so if any update throws, endTransaction in the
        // finally block rolls all of them back; the finally also closes the row cursor.
        database.beginTransaction()
        val byteArrayConverter = ByteArrayConverter()
        try {
            if (wupsLearningRows.isClosed) wupsLearningRows.moveToNext()
            if (!wupsLearningRows.isAfterLast) {
                wupsLearningRows.moveToPosition(-1)
                while (wupsLearningRows.moveToNext()) {
                    val wupsLearning = byteArrayConverter.bytesToString(
                        wupsLearningRows.getBlob(wupsLearningRows.getColumnIndex(WUPS_LEARNING))
                    )
                    val id = wupsLearningRows.getLong(wupsLearningRows.getColumnIndex("id"))
                    database.execSQL(
                        "UPDATE $PROGRAM_TABLE_NAME SET $WUPS_LEARNING = (?) WHERE id = (?)",
                        arrayOf<Any?>(wupsLearning, id)
                    )
                }
                wupsLearningRows.moveToFirst()
            }
            database.setTransactionSuccessful()
        } finally {
            wupsLearningRows.close()
            database.endTransaction()
        }
    }

    /**
     * Recreate the program table, all rows are saved into a temporary table, with a new column called
     * personalProgramType
     */
    private fun recreateProgramTable(database: SupportSQLiteDatabase) {
        // create temp table
        database.execSQL("""
        CREATE TABLE IF NOT EXISTS $PROGRAM_TABLE_NAME_TEMP (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
            `programKey` INTEGER NOT NULL, 
            `location` INTEGER NOT NULL, 
            `icon` INTEGER NOT NULL, 
            `basedOnProgramKey` INTEGER NOT NULL, 
            `programTemplate` INTEGER NOT NULL, 
            `programType` INTEGER, 
            `longKey` INTEGER NOT NULL, 
            `streamingProgram` INTEGER NOT NULL, 
            `smartSpeakA` INTEGER NOT NULL, 
            `smartSpeakB` INTEGER NOT NULL, 
            `progVcMode` INTEGER NOT NULL, 
            `micOn` INTEGER NOT NULL, 
            `volume` TEXT NOT NULL, 
            `mute` INTEGER NOT NULL, 
            `ppStack` INTEGER NOT NULL, 
            `finetuning` TEXT NOT NULL, 
            `volumeSteps` INTEGER NOT NULL, 
            `soundInVolumeSteps` INTEGER NOT NULL, 
            `wupsLearning` TEXT NOT NULL, 
            `creationTimeStamp` INTEGER NOT NULL, 
            `usageCount` INTEGER NOT NULL, 
            `personalProgramType` INTEGER NOT NULL, 
            `derivedKey` TEXT NOT NULL)""".trimIndent())

        // copy old values, with the default personal program type for the new column
        database.execSQL(
            """
            INSERT INTO $PROGRAM_TABLE_NAME_TEMP (id, programKey, location, icon, basedOnProgramKey, programTemplate,
        programType, longKey, streamingProgram, smartSpeakA, smartSpeakB, progVcMode, micOn, volume, mute,ppStack, 
        finetuning, volumeSteps, soundInVolumeSteps, wupsLearning, creationTimeStamp, usageCount, personalProgramType, derivedKey) 
            SELECT id, programKey, location, icon, basedOnProgramKey, programTemplate, programType, longKey, 
        mStreamingProgram, smartSpeakA, smartSpeakB, progVcMode, micOn, volume, mute, ppStack, finetuning, volumeSteps, 
        soundInVolumeSteps, wupsLearning, creationTimeStamp, usageCount, ${PersonalProgramType.PP_TYPE_NONE.ordinal}, derivedKey 
            FROM $PROGRAM_TABLE_NAME""".trimIndent()
        )

        // The copy above has already moved every row into the temp table, mapping the old
        // mStreamingProgram column to streamingProgram, so dropping the original loses no row.
        database.execSQL("DROP TABLE $PROGRAM_TABLE_NAME")

        database.execSQL("ALTER TABLE $PROGRAM_TABLE_NAME_TEMP RENAME TO $PROGRAM_TABLE_NAME")
    }

    /**
     * Batch update all Personal programs which have a new calculated personal program type.
     */
    private fun updatePersonalProgramTypes(
        database: SupportSQLiteDatabase,
        personalProgramTypes: List<Pair<String, PersonalProgramType>>
    ) {
        database.beginTransaction()
        try {
            // distinct drops repeated pairs and grouping by type only orders the work, still one
            // UPDATE per derivedKey; e.g. [(pp_1,SSL),(pp_2,NORMAL),(pp_1,SSL)] becomes
            // SSL:[pp_1], NORMAL:[pp_2], two updates. Types are stored as enum ordinals, so
            // reordering PersonalProgramType changes what stored values mean.
            personalProgramTypes
                .distinct()
                .groupByTo(LinkedHashMap()) { (_, value) -> value }
                .forEach { (personalProgramType, programKeyAndType) ->
                    programKeyAndType.forEach { (derivedKey, _) ->
                        database.execSQL(
                            "UPDATE $PROGRAM_TABLE_NAME SET personalProgramType = ${personalProgramType.ordinal} WHERE derivedKey = ?",
                            arrayOf(derivedKey)
                        )
                    }
                }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
