package com.dornevia.android.pa.consent.api.client

import android.content.Context

import com.dornevia.android.pa.util.isNetworkAvailable

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Checks if a network capable of internet connection is available before making requests.
 */
class NetworkCheckInterceptor(private val context: Context) : Interceptor {

    /**
     * No network means no request is sent; the exception reaches the caller instead of a Response.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        if (context.isNetworkAvailable())
            chain.proceed(chain.request())
        else
            throw NoInternetConnectionException()
}
