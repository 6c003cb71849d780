/*
 * Checks, against a local mock server, which path and headers go out with each request. The
 * Retrofit client's OkHttp stack has one interceptor, built by ConsentApiFactory from three auth
 * interceptors. Consent calls and survey calls share the same client and server, and the test
 * reads each recorded request in turn to see which headers it got.
 */
package com.dornevia.android.pa.consent

import com.dornevia.android.pa.consent.api.ConsentApi
import com.dornevia.android.pa.consent.api.client.ConsentApiFactory
import com.dornevia.android.pa.consent.api.client.ConsentAuthInterceptor
import com.dornevia.android.pa.consent.api.client.FixMeAuthInterceptor
import com.dornevia.android.pa.consent.api.client.SurveyAuthInterceptor
import com.dornevia.android.pa.consent.model.ConsentStatus
import com.dornevia.android.pa.consent.model.fromString
import com.dornevia.android.pa.consent.result.SurveyRequest
import com.dornevia.android.pa.consent2.ConsentTextRequest
import com.dornevia.android.pa.consent2.Environment
import com.dornevia.android.pa.consent3.SurveyApi
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ConsentApiTest {
    private val server = MockWebServer().apply { start() }

    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .client(
            OkHttpClient.Builder().addInterceptor(
                ConsentApiFactory.provideConsentApi(
                    ConsentAuthInterceptor("key", false, "Dornevia"),
                    FixMeAuthInterceptor("key", false, "Dornevia"),
                    SurveyAuthInterceptor("key", true, "Dornevia")
                )
            ).build()
        )
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
        .build()

    @After
    fun stop() = server.shutdown()

    @Test
    fun consentCallsCarryConsentHeadersAndSurveyCallsTheirOwn() = runBlocking {
        val consentApi = retrofit.create(ConsentApi::class.java)
        // The response must be queued before the call, because the server answers requests in the
        // order they arrive.
        server.enqueue(MockResponse().setBody("""{"Packages":[{"Version":"3","Resources":[{"Name":"en","Type":"html","Value":"<p>Share</p>"}]}]}"""))
        val texts = consentApi.postUpdate(ConsentTextRequest("dua_privacypolicy", "", listOf(Environment("country", "DE"))))
        assertEquals("3", texts.packages[0].version)
        assertEquals("<p>Share</p>", texts.packages[0].consents[0].text)
        // takeRequest hands back recorded requests first in, first out, so this one is the update
        // post.
        val fds = server.takeRequest()
        assertEquals("/fds/v1/api/Update?brevity=Terse&all=false", fds.path)
        assertEquals("Dornevia/1.4.0", fds.getHeader("x-ClientProgram"))
        assertNull(fds.getHeader("x-ApiEnvironment"))

        // The body is a JSON string, so the call returns the text, which fromString maps to
        // AGREED.
        server.enqueue(MockResponse().setBody("\"Agreed\""))
        assertEquals(ConsentStatus.AGREED, consentApi.fetchConsent("ha-1", "research", "3", "DE").fromString())
        assertEquals("/consent/v1/api/consent/ha-1/service?name=research&version=3&language=DE", server.takeRequest().path)

        server.enqueue(MockResponse().setBody("""{"Packages":[]}"""))
        // Only the outgoing request is checked here; the empty package list just gives the call
        // something to parse.
        retrofit.create(SurveyApi::class.java).getSurvey(request = SurveyRequest("survey", emptyList()))
        val survey = server.takeRequest()
        assertNull(survey.getHeader("x-ClientProgram"))
        assertEquals("tst", survey.getHeader("x-ApiEnvironment"))
    }
}
