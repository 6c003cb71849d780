/*
 * Checks the due rule of SurveyIntervalManager against a real SharedPreferences file. A survey is
 * due when none was ever fetched, and otherwise once lastFetchedTime is further back than the
 * chosen ReminderInterval, which the manager stores and returns.
 */
package com.dornevia.android.pa.consent3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.sdk.DefaultToggle
import com.dornevia.android.sdk.program.repository.SharedPreferencesProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SurveyIntervalManagerTest {

    @Test
    fun surveyIsDueOnceTheChosenIntervalHasPassed() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = context.getSharedPreferences("survey_test", Context.MODE_PRIVATE)
        // Both providers and AppPreferences get the same store, so the lastFetchedTime set by the
        // test is the value the manager reads.
        val prefs = AppPreferences(SharedPreferencesProvider({ store }, { store }, DefaultToggle()), store)
        val manager = SurveyIntervalManager(prefs)

        assertTrue("never fetched", manager.isDue())

        // Two days ago is inside the seven-day REGULAR interval but past ONE_DAY, so the answer
        // flips from false to true when the interval changes.
        prefs.lastFetchedTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)
        manager.setInterval(ReminderInterval.REGULAR)
        assertEquals(ReminderInterval.REGULAR, manager.getInterval())
        assertFalse("two days into a seven-day interval", manager.isDue())
        manager.setInterval(ReminderInterval.ONE_DAY)
        assertTrue(manager.isDue())

        // Eight days ago is past the seven days of REGULAR, so it is due again.
        prefs.lastFetchedTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)
        manager.setInterval(ReminderInterval.REGULAR)
        assertTrue(manager.isDue())
    }
}
