package com.dornevia.android.pa.feedback

import com.dornevia.android.pa.consent.result.Survey
import com.dornevia.android.pa.consent.result.SurveyRequest
import com.dornevia.android.pa.fixme.model.FixMeTag
import com.dornevia.android.sdk.storage.models.FixMe

interface FeedbackStorage {

    suspend fun saveSurvey(survey: Survey)

    suspend fun saveSurveyRequest(surveyRequest: SurveyRequest)

    suspend fun saveFixMe(fixMe: FixMe?)

    /**
     * With no argument, an empty tag list is logged.
     */
    suspend fun logTags(tags: List<FixMeTag> = emptyList())

    fun logError(error: String)

}
