/*
 * Runs personal programs through PersonalProgramRepository, on demo-mode databases for the
 * programs, the preferences and the IP data. Programs are saved per side, read back by side and
 * key, updated, and deleted by the key of the program they are based on. A ProgramRepository over
 * the same store answers a lookup for a factory-built device. Flipping the toggle at the end makes
 * the DAO provider hand out a DAO that holds none of these rows.
 */
package com.dornevia.android.sdk.program

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.DefaultToggle
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicefactory.HaDeviceFactory
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.ProgramRepository
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramRepository
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.WriterConfiguration
import com.dornevia.android.sdk.storage.models.ProgramPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalProgramStoreTest {

    /**
     * Builds a program whose location equals its key and which names basedOn as its base program;
     * the template and fine-tuning values are fixed, and the learning bytes are empty.
     */
    private fun personalProgram(key: Int, basedOn: Int) = HaDeviceProgram(
        programKey = key, location = key, basedOnProgramKey = basedOn, programTemplate = 15,
        finetuning = intArrayOf(1, 2, 3), wupsLearning = byteArrayOf()
    )

    @Test
    fun personalProgramsAreKeptPerSideAndFollowTheirBaseProgram() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val toggle = DefaultToggle()
        val demoDatabase = PersonalProgramDatabase.create(context, isDemoMode = true)
        // The toggle decides which of the two DAOs get() returns; the demo database is also handed
        // over whole.
        val daos = PersonalProgramDaoProvider(toggle, PersonalProgramDatabase.create(context, isDemoMode = true).personalProgramDao(), demoDatabase.personalProgramDao(), demoDatabase)
        val preferences = ProgramPreferencesDatabase.create(context, isDemoMode = true).programPreferencesDao()
        toggle.isEnabled = true
        val store = PersonalProgramRepository(daos.get(), preferences, IpDataDatabase.create(context, isDemoMode = true).ipDataDao())

        store.saveProgram(Side.LEFT, personalProgram(128, 4))
        store.saveProgram(Side.RIGHT, personalProgram(128, 4))
        store.saveProgram(Side.LEFT, personalProgram(129, 5))
        preferences.insert(ProgramPreferences(derivedKey = "pp_128"))
        // -1 is passed as the second argument and both left programs come back in key order; the
        // right side's 128 is not among them.
        assertEquals(listOf(128, 129), store.getPrograms(Side.LEFT, -1).map { it.programKey })

        // The device-side repository answers a personal key from the store of the device's side.
        val firmware = FirmwareConfiguration(emptyMap(), DeviceSoftwareRev(1, 1, 1), WriterConfiguration(4, 5, 256, 8192, 168), 241)
        val device = HaDeviceFactory.createDevice(Side.RIGHT, HaBrandConfiguration(0, emptyMap()), firmware)
        assertEquals(4, ProgramRepository(store).getProgram(device, 128)!!.basedOnProgramKey)

        // The volume array's third entry, 6, is what reads back as volume2.
        store.updateProgram(Side.LEFT, personalProgram(129, 5).apply { volume = intArrayOf(0, 0, 6, 0, 0) })
        assertEquals(6, store.getProgram(Side.LEFT, 129)!!.volume2)

        // Deleting base program 4 removes the programs built on it, on both sides, with their preferences.
        store.deleteDependentPrograms(4)
        // Only 128 was built on program 4, and it was saved on both sides; 129 is built on 5 and
        // survives on the left.
        assertNull(store.getProgram(Side.RIGHT, 128))
        assertEquals(listOf(129), store.getPrograms(Side.LEFT, -1).map { it.programKey })
        // The preferences row for pp_128 was the only one inserted, and the delete removed it
        // together with the program.
        assertTrue(preferences.getAll().isEmpty())

        // The mission store is a separate database.
        toggle.isEnabled = false
        assertTrue(daos.get().getAllPrograms().isEmpty())
    }
}
