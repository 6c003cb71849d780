/*
 * Checks the Room DAOs of the consent database and the in-app feedback database in one test: a
 * user's consent choices and acceptance date, consent texts per language, stored events filtered
 * by time, and surveys by id. Each database is a fresh in-memory one, so the test starts from
 * empty tables and leaves nothing on disk.
 */
package com.dornevia.android.pa.consent

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.consent.database.ConsentDatabase
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.User
import com.dornevia.android.pa.consent.result.Survey
import com.dornevia.android.pa.consent2.Consent
import com.dornevia.android.pa.datacollection.database.EventEntity
import com.dornevia.android.pa.inappfeedback.database.InAppFeedbackDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun keepsUserChoicesTextsAndEvents() {
        // allowMainThreadQueries lets the DAO calls below run directly on the test thread, because
        // Room otherwise rejects queries on the main thread.
        val db = Room.inMemoryDatabaseBuilder(context, ConsentDatabase::class.java).allowMainThreadQueries().build()
        val users = db.consentSettingsDao
        users.insert(User("ha-1"))
        users.updateDorneviaAccepted("ha-1", ConsentStatus.AGREED)
        users.updateHcpAccepted("ha-1", ConsentStatus.DECLINED)
        // The acceptance date of 500 falls between the two events' times of 100 and 900, so
        // getEventsAfter further down returns only the event at 900.
        users.updateHcpAcceptanceDate("ha-1", 500L)
        val user = users.findByIdFromHa("ha-1")
        assertEquals(ConsentStatus.AGREED, user.dorneviaAccepted)
        assertEquals(ConsentStatus.DECLINED, user.hcpAccepted)
        // A single inserted user gives a count of 1 for its id.
        assertEquals(1, users.countByIdFromHa("ha-1"))

        val consents = db.consentDao
        consents.insertAll(listOf(Consent(language = "en", type = "t", text = "research"), Consent(language = "de", type = "t", text = "Forschung")))
        // Only the German row is marked here, so findHcpConsented returns just "de" and the count
        // is 1, while the English row keeps its text "research".
        consents.updateHcpConsent("hcp text", "de")
        assertEquals(listOf("de"), consents.findHcpConsented().map { it.language })
        assertEquals(1, consents.countHcpConsented())
        assertEquals("research", consents.findByLanguage("en")?.text)

        val events = db.dataCollectionDao
        events.insert(EventEntity(100L, "initial", "{}", "{}", false))
        events.insert(EventEntity(900L, "used_program", "{}", "{}", false))
        // The date read back is 500, so "initial" at 100 is left out and only "used_program" at
        // 900 is returned.
        assertEquals(listOf("used_program"), events.getEventsAfter(users.getHcpAcceptanceDate("ha-1")).map { it.eventType })
        events.deleteAll()
        assertTrue(events.getAllEvents().isEmpty())

        val surveys = Room.inMemoryDatabaseBuilder(context, InAppFeedbackDatabase::class.java).allowMainThreadQueries().build().getFeedbackDao()
        // hasSurvey is false before the insert and true after it, for the same id.
        assertFalse(surveys.hasSurvey("s1"))
        surveys.insert(Survey("s1", "url"))
        assertTrue(surveys.hasSurvey("s1"))
    }
}
