/*
 * Builds the consent API header set once: the subscription key and JSON headers, app
 * identification, and two test markers when testEnvironment is true.
 */
package com.dornevia.android.pa.consent.api.client

/**
 * Adds global headers to consent requests.
 */
class ConsentAuthInterceptor(subscriptionKey: String, testEnvironment: Boolean, appName: String) : HeaderInterceptor(subscriptionKey, appName) {

    /**
     * The superclass fills baseHeaders and appHeaders before this initializer runs, so both can be
     * read here.
     */
    private val headers = mutableMapOf<String, String>().apply {
        putAll(baseHeaders)
        putAll(appHeaders)
        if (testEnvironment) {
            putAll(mapOf("x-ApiEnvironment" to "tst", "x-DorneviaInternal" to "true"))
        }
    }

    override fun getHeaders(): Map<String, String> = headers
}
