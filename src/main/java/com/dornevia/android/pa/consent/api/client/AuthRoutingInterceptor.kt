package com.dornevia.android.pa.consent.api.client

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Routes request to the corresponding Interceptor based on a String tag set on the [okhttp3.Request] for the current call.
 * This value should be "FIX_ME_AUTH" or "SURVEY_AUTH", depending on the desired Interceptor for the request.
 * For any other value, or if not set, the consent Interceptor is used.
 */
class AuthRoutingInterceptor(
    private val consentAuthInterceptor: ConsentAuthInterceptor,
    private val fixMeAuthInterceptor: FixMeAuthInterceptor,
    private val surveyAuthInterceptor: SurveyAuthInterceptor
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // tag(String::class.java) returns null when no String tag is set, so untagged requests
        // fall to the consent branch.
        val authType = chain.request().tag(String::class.java)
        return when (authType) {
            FIX_ME_AUTH -> fixMeAuthInterceptor.intercept(chain)
            SURVEY_AUTH -> surveyAuthInterceptor.intercept(chain)
            else -> consentAuthInterceptor.intercept(chain)
        }
    }

    /**
     * Callers must tag requests with exactly these strings; any other value uses consent auth.
     */
    companion object {
        const val FIX_ME_AUTH = "FIX_ME_AUTH"
        const val SURVEY_AUTH = "SURVEY_AUTH"
    }
}
