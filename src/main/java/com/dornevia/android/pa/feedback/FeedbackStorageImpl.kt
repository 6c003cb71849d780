/*
 * Serializes each kind of feedback object to JSON with the shared Gson instance from UiModule and
 * hands the text to writeToCacheFile under a fixed cache file name, so every call for the same
 * kind targets the same file. Error text skips JSON encoding and is written as given. logError is
 * the only non-suspend method.
 */
package com.dornevia.android.pa.feedback

import android.content.Context
import com.dornevia.android.pa.consent.result.Survey
import com.dornevia.android.pa.consent.result.SurveyRequest
import com.dornevia.android.pa.di.factory2.UiModule
import com.dornevia.android.pa.fixme.model.FixMeTag
import com.dornevia.android.pa.util.writeToCacheFile
import com.dornevia.android.sdk.storage.models.FixMe

class FeedbackStorageImpl(val context: Context): FeedbackStorage {

    /**
     * Each constant names one cache file, and all five differ, so no two kinds of data share a
     * file.
     */
    companion object {
        private const val FIX_ME_TAGS_FILENAME = "fixme_tags.json"
        private const val FIX_ME_DATA_FILENAME = "fixme_data.json"

        private const val IN_APP_FEEDBACK_REQUEST_FILENAME = "in_app_feedback_request.json"
        private const val IN_APP_FEEDBACK_SURVEY_FILENAME = "in_app_feedback_survey.json"
        private const val IN_APP_FEEDBACK_ERROR_FILENAME = "in_app_feedback_error.txt"
    }

    /**
     * With the interface default of an empty list, Gson writes [] to the file.
     */
    override suspend fun logTags(tags: List<FixMeTag>) {
        val tagListString = UiModule.gson.toJson(tags)
        writeToCacheFile(tagListString, context, FIX_ME_TAGS_FILENAME)
    }

    override suspend fun saveFixMe(fixMe: FixMe?) {

        val fixMeData = UiModule.gson.toJson(fixMe ?: FixMe(listOf()))

        writeToCacheFile(fixMeData, context, FIX_ME_DATA_FILENAME)
    }

    override suspend fun saveSurveyRequest(surveyRequest: SurveyRequest) {
        val surveyRequestString = UiModule.gson.toJson(surveyRequest)
        writeToCacheFile(surveyRequestString, context, IN_APP_FEEDBACK_REQUEST_FILENAME)
    }

    override suspend fun saveSurvey(survey: Survey) {
        val surveyString = UiModule.gson.toJson(survey)
        writeToCacheFile(surveyString, context, IN_APP_FEEDBACK_SURVEY_FILENAME)
    }

    override fun logError(error: String) {
        writeToCacheFile(error, context, IN_APP_FEEDBACK_ERROR_FILENAME)
    }
}
