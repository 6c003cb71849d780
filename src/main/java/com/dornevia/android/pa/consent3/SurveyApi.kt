package com.dornevia.android.pa.consent3

import com.dornevia.android.pa.consent.result.SurveyRequest
import com.dornevia.android.pa.consent.result.SurveyResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * getSurvey's url parameter has a fixed default, so callers such as loadConsent pass only the
 * request.
 */
interface SurveyApi {

    /**
     * Retrieve the survey for in app feedback.
     *
     * @param request - the request for the api.
     */
    @POST("fds/v1/api/Update?brevity=Terse&all=false")
    suspend fun getSurvey(
        @Tag url: String = "SURVEY_AUTH",
        @Body request: SurveyRequest
    ): SurveyResponse
}
