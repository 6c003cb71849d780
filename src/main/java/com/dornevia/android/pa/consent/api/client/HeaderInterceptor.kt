/*
 * Adds a fixed set of headers to every request passing through the interceptor. Subclasses decide
 * which headers are sent through getHeaders(), usually by combining baseHeaders and appHeaders.
 */
package com.dornevia.android.pa.consent.api.client

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * An [Interceptor] which adds custom headers to requests.
 */
abstract class HeaderInterceptor(subscriptionKey: String, appName: String) : Interceptor {

    protected val baseHeaders = mapOf(
        "Ocp-Apim-Subscription-Key" to subscriptionKey,
        "Accept" to "application/json"
    )

    protected val appHeaders = mapOf(
        "Content-Type" to "application/json",
        "x-ClientProgram" to "$appName/1.4.0",
        "User-Agent" to "$appName/1.4.0"
    )

    abstract fun getHeaders(): Map<String, String>

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val requestBuilder: Request.Builder = request.newBuilder()
        // addHeader appends rather than replaces, so a header already on the request is sent
        // twice.
        getHeaders().forEach {
            requestBuilder.addHeader(it.key, it.value)
        }
        request = requestBuilder.build()

        return chain.proceed(request)
    }
}
