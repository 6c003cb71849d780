/*
 * Room database, at schema version 1, that stores Survey rows, with StatusConverter mapping its
 * status type. No schema file is exported.
 */
package com.dornevia.android.pa.inappfeedback.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.dornevia.android.pa.consent.result.StatusConverter
import com.dornevia.android.pa.consent.result.Survey

/**
 * Local feedback results storage.
 */
@Database(exportSchema = false, version = 1, entities = [Survey::class])
@TypeConverters(StatusConverter::class)
abstract class InAppFeedbackDatabase : RoomDatabase() {
    /**
     * Room generates the implementation of this DAO.
     */
    abstract fun getFeedbackDao(): SurveyDao
}
