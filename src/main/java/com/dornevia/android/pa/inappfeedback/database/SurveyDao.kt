package com.dornevia.android.pa.inappfeedback.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dornevia.android.pa.consent.result.Survey

/**
 * Surveys already shown to the user, so the same survey is not offered twice.
 */
@Dao
interface SurveyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(survey: Survey)

    @Query("SELECT COUNT(*) > 0 FROM survey WHERE id = ?")
    fun hasSurvey(id: String): Boolean
}
