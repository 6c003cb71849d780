package com.dornevia.android.pa.consent.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The CustomProperties of a survey package: the id of the survey it carries.
 */
data class CustomProperties(
    @Expose
    @SerializedName("SurveyId")
    val surveyId: String
)
