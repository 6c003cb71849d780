/*
 * Stores the chosen ReminderInterval as its ordinal in AppPreferences and reports whether a survey
 * fetch is due from the days since lastFetchedTime.
 */
package com.dornevia.android.pa.consent3

import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.util.daysSince

class SurveyIntervalManager(private val appSharedPreferences: AppPreferences) {

    companion object {}

    fun getInterval(): ReminderInterval {
        val surveyIntervalOrdinal = appSharedPreferences.inAppFeedbackSavedInterval
        // Saved ordinals index values() directly, so reordering the enum constants remaps stored
        // choices.
        return ReminderInterval.values()[surveyIntervalOrdinal]
    }

    fun setInterval(value: ReminderInterval) {
        appSharedPreferences.inAppFeedbackSavedInterval = value.ordinal
    }

    fun isDue(): Boolean {
        val lastFetchedTime = appSharedPreferences.lastFetchedTime
        // A zero timestamp is treated as due, whatever the interval.
        if (lastFetchedTime == 0L) {
            return true
        }

        return when (getInterval()) {
            ReminderInterval.REGULAR -> daysSince(lastFetchedTime) >= 7L
            ReminderInterval.ONE_DAY -> daysSince(lastFetchedTime) >= 1L
            ReminderInterval.NO_INTERVAL -> true
        }
    }

}
