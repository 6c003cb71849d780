/*
 * Checks that NetworkCheckInterceptor lets an OkHttp call through to a local MockWebServer while
 * Robolectric reports a network. Once the connectivity shadow reports no active network, the
 * interceptor throws NoInternetConnectionException before the request is sent.
 */
package com.dornevia.android.pa.consent

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.dornevia.android.pa.consent.api.client.NetworkCheckInterceptor
import com.dornevia.android.pa.consent.api.client.NoInternetConnectionException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkCheckInterceptorTest {

    @Test
    fun requestsGoOutOnlyWhileANetworkIsUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Only one response is queued, because only the first call is meant to reach the server.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("ok")); start() }
        val client = OkHttpClient.Builder().addInterceptor(NetworkCheckInterceptor(context)).build()
        val request = Request.Builder().url(server.url("/consent")).build()

        assertEquals("ok", client.newCall(request).execute().body!!.string())

        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the default network and the active network info are cleared, so the next call sees
        // no network.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertThrows(NoInternetConnectionException::class.java) { client.newCall(request).execute() }
        // The server saw only the first request, so the second call was stopped on the client.
        assertEquals(1, server.requestCount)
        server.shutdown()
    }
}
