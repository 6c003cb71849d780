package com.dornevia.android.pa.consent3

import com.dornevia.android.pa.consent.result.SurveyRequest
import com.dornevia.android.pa.consent.result.SurveyResponse
import h.a0.a
import h.a0.l
import h.a0.u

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
    @l("fds/v1/api/Update?brevity=Terse&all=false")
    suspend fun getSurvey(
        @u url: String = "SURVEY_AUTH",
        @a request: SurveyRequest
    ): SurveyResponse
}
