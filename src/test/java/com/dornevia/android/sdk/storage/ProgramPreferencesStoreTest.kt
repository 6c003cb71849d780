package com.dornevia.android.sdk.storage

import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase
import com.dornevia.android.sdk.storage.models.FixMe
import com.dornevia.android.sdk.storage.models.IpData
import com.dornevia.android.sdk.storage.models.IpTag
import com.dornevia.android.sdk.storage.models.ProgramPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramPreferencesStoreTest {

    @Test
    fun keepsPreferencesAndIpDataPerProgram() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val prefs = ProgramPreferencesDatabase.create(context, isDemoMode = true).programPreferencesDao()
        prefs.insert(ProgramPreferences(derivedKey = "L-12", name = "Garden"))
        prefs.insert(ProgramPreferences(derivedKey = "R-12"))
        // updateLocation returns the number of rows it changed, 1 for the existing key; the values
        // are passed as 12.5 and then 55.7.
        assertEquals(1, prefs.updateLocation("L-12", 12.5, 55.7))
        prefs.updatePhotoUri("R-12", "content://photo")
        // R-12 only has a photo, so only L-12, whose location was set, is listed.
        assertEquals(listOf("L-12"), prefs.getWithLocation().map { it.derivedKey })
        assertEquals("content://photo", prefs.findByDerivedKey("R-12").photoUri)
        prefs.deleteByDerivedKeys(arrayOf("L-12"))
        assertEquals(listOf("R-12"), prefs.getAll().map { it.derivedKey })

        val ipData = IpDataDatabase.create(context, isDemoMode = true).ipDataDao()
        ipData.insert(IpData("L-12", IpTag("quiet", mutableListOf("a")), null, FixMe(selection = "s")))
        val read = ipData.findByDerivedKey("L-12")
        assertEquals("quiet", read.ipTag.environmentKey)
        assertEquals("s", read.fixMe.selection)
        ipData.deleteByDerivedKey("L-12")
        // After the delete, the lookup for the key returns null.
        assertNull(ipData.findByDerivedKey("L-12"))
    }
}
