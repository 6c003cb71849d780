package com.dornevia.android.pa.consent.api.client

class FixMeAuthInterceptor(
    subscriptionKey: String,
    testEnvironment: Boolean,
    appName: String
) : HeaderInterceptor(subscriptionKey, appName) {

    /**
     * Built once at construction: base headers, plus test-environment markers when testEnvironment
     * is set.
     */
    private val headers = mutableMapOf<String, String>().apply {
        putAll(baseHeaders)
        if (testEnvironment) {
            putAll(mapOf("x-ApiEnvironment" to "tst", "x-DorneviaInternal" to "true"))
        }
    }

    override fun getHeaders(): Map<String, String> = headers
}
