/*
 * Builds the first schema of the personal program and program preference databases with raw SQLite
 * and marks each file as version 1. It then opens them through DatabaseModule so the migrations
 * run. The assertions check each program's type, learning bytes, streaming flag and volume
 * afterwards. They also check that preference rows get new icons and that the IP tag and saved
 * state move into ipdata.db. The second test first leaves an IP data row in ipdata.db and then
 * runs the same migration.
 */
package com.dornevia.android.sdk.migration

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.hearigaids.data.models.PersonalProgramType
import com.dornevia.android.sdk.di.factories2.DatabaseModule
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramDatabaseMigrationTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Makes the databases folder first, then opens the file directly, outside Room.
     */
    private fun openV1(name: String) =
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name).apply { parentFile!!.mkdirs() }, null)

    @Test
    fun v1DatabasesOpenMigrated() {
        // use closes each raw handle before Room opens the same file.
        openV1("personalprograms.db").use { db ->
            db.execSQL("CREATE TABLE HaDeviceProgram (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, programKey INTEGER NOT NULL, location INTEGER NOT NULL, icon INTEGER NOT NULL, basedOnProgramKey INTEGER NOT NULL, programTemplate INTEGER NOT NULL, programType INTEGER, longKey INTEGER NOT NULL, mStreamingProgram INTEGER NOT NULL, smartSpeakA INTEGER NOT NULL, smartSpeakB INTEGER NOT NULL, progVcMode INTEGER NOT NULL, micOn INTEGER NOT NULL, volume TEXT NOT NULL, mute INTEGER NOT NULL, ppStack INTEGER NOT NULL, finetuning TEXT NOT NULL, volumeSteps INTEGER NOT NULL, soundInVolumeSteps INTEGER NOT NULL, wupsLearning BLOB, creationTimeStamp INTEGER NOT NULL, usageCount INTEGER NOT NULL, derivedKey TEXT NOT NULL)")
            db.execSQL("CREATE TABLE ProgramWithSide (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, programId INTEGER NOT NULL, programKey INTEGER NOT NULL, side INTEGER NOT NULL, deviceId TEXT NOT NULL)")
            // The placeholders fill programKey, basedOnProgramKey, mStreamingProgram, wupsLearning
            // and derivedKey, in that order. Every other column is fixed, and volume and
            // finetuning are stored as comma-separated text.
            val insert = "INSERT INTO HaDeviceProgram (programKey, location, icon, basedOnProgramKey, programTemplate, programType, longKey, mStreamingProgram, smartSpeakA, smartSpeakB, progVcMode, micOn, volume, mute, ppStack, finetuning, volumeSteps, soundInVolumeSteps, wupsLearning, creationTimeStamp, usageCount, derivedKey) VALUES (?, 1, 0, ?, 2, 0, 0, ?, 0, 0, 0, 1, '0, 0, 5, 0, 0', 0, 0, '0, 0, 0', 9, 7, ?, 1, 0, ?)"
            // Rows: pp_60 based on 2, streaming, with learning bytes; pp_61 based on 100; pp_62
            // based on 3; sp_1_2 based on 0. Each row expects its own type below.
            db.execSQL(insert, arrayOf<Any?>(60, 2, 1, byteArrayOf(1, 2, 3), "pp_60"))
            db.execSQL(insert, arrayOf<Any?>(61, 100, 0, null, "pp_61"))
            db.execSQL(insert, arrayOf<Any?>(62, 3, 0, null, "pp_62"))
            db.execSQL(insert, arrayOf<Any?>(19, 0, 0, null, "sp_1_2"))
            // Room reads this user version and migrates from it.
            db.version = 1
        }
        openV1("programpreferences.db").use { db ->
            db.execSQL("CREATE TABLE ProgramPreferences (derivedKey TEXT NOT NULL PRIMARY KEY, programId TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL, photoUri TEXT, name TEXT, iconResourceIdentifier TEXT NOT NULL, ipTag TEXT, ipSavedState TEXT)")
            db.execSQL("INSERT INTO ProgramPreferences VALUES ('pp_60', 'a', -181.0, -181.0, NULL, NULL, 'icon_PP', ?, '{\"iterations\":3}')",
                arrayOf<Any?>("{\"environmentKey\":\"ssl_tagging_quiet\",\"actionKeys\":[\"ssl_tagging_louder\"]}"))
            db.execSQL("INSERT INTO ProgramPreferences VALUES ('pp_61', 'b', -181.0, -181.0, NULL, NULL, 'icon_PP', NULL, NULL)")
            db.execSQL("INSERT INTO ProgramPreferences VALUES ('pp_62', 'c', -181.0, -181.0, NULL, NULL, 'icon_PP', NULL, NULL)")
            db.version = 1
        }

        val databases = DatabaseModule()
        val programs = databases.providePersonalProgramDao(databases.providePersonalProgramDatabase(context))
            .getAllPrograms().associateBy { it.derivedKey }

        assertEquals(PersonalProgramType.PP_TYPE_SSL, programs.getValue("pp_60").personalProgramType)
        assertEquals(PersonalProgramType.PP_TYPE_TS3, programs.getValue("pp_61").personalProgramType)
        assertEquals(PersonalProgramType.PP_TYPE_NORMAL, programs.getValue("pp_62").personalProgramType)
        assertEquals(PersonalProgramType.PP_TYPE_NONE, programs.getValue("sp_1_2").personalProgramType)
        assertArrayEquals(byteArrayOf(1, 2, 3), programs.getValue("pp_60").wupsLearning)
        assertEquals(true, programs.getValue("pp_60").isStreamingProgram)
        // The stored text '0, 0, 5, 0, 0' must come back as an array of five ints.
        assertArrayEquals(intArrayOf(0, 0, 5, 0, 0), programs.getValue("pp_62").volume)

        // The preferences keep their rows, with icons for SSL and TV programs; the IP data moved to ipdata.db.
        val preferences = databases.provideProgramPreferencesDao(databases.provideProgramPreferencesDatabase(context))
        assertEquals(listOf("icon_SSL", "icon_TV", "icon_PP"), listOf("pp_60", "pp_61", "pp_62").map { preferences.findByDerivedKey(it).iconResourceIdentifier })
        // single() fails unless there is exactly one IP data row, and only pp_60 had an ipTag.
        val ipData = databases.provideIpDataDao(databases.provideIpDataDatabase(context)).getAll().single()
        assertEquals("pp_60", ipData.derivedKey)
        // The environment key comes back as quiet, without the ssl_tagging_ prefix it had in the
        // stored JSON.
        assertEquals("quiet", ipData.ipTag.environmentKey)
        assertEquals(3, ipData.ipSavedState!!.iterations)
    }

    /** An upgrade cut short left pp_60's IP data in ipdata.db: the next start runs the migration again over it. */
    @Test
    fun anInterruptedUpgradeRunsAgain() {
        // Seeds ipdata.db with a row for pp_60, the same key the migration will move, before the
        // version 1 files are built.
        openV1("ipdata.db").use { db ->
            db.execSQL("CREATE TABLE IF NOT EXISTS IpData (derivedKey TEXT NOT NULL, ipTag TEXT NOT NULL, ipSavedState TEXT, fixMe TEXT NOT NULL, PRIMARY KEY(derivedKey))")
            db.execSQL("INSERT INTO IpData VALUES ('pp_60', '{}', '{\"iterations\":3}', '{}')")
        }
        // Runs the first test inside this one. Its single() check then requires exactly one pp_60
        // row in the end, not two.
        v1DatabasesOpenMigrated()
    }
}
