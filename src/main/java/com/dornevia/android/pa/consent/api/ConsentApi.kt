/*
 * Declares the Retrofit calls of the consent backend: setting and reading a contact's consent for
 * a named, versioned service in a language, checking whether an HCP client is enabled, reading the
 * country, and posting a consent text request.
 */
package com.dornevia.android.pa.consent.api

import com.dornevia.android.pa.consent.model.Country
import com.dornevia.android.pa.consent.model.HcpClientStatus
import com.dornevia.android.pa.consent2.ConsentTextRequest
import com.dornevia.android.pa.consent2.ConsentTextResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method is a suspend function, so callers use them from coroutines and Retrofit runs them
 * as such.
 */
interface ConsentApi {

    /**
     * Returns no body; contactId and consentValue fill the path, while name, version and language
     * go as query parameters.
     */
    @POST("consent/v1/api/consent/{contactId}/service/{consentValue}")
    suspend fun updateConsentService(
        @Path("contactId") contactId: String,
        @Path("consentValue") consentValue: String,
        @Query("name") name: String,
        @Query("version") version: String,
        @Query("language") language: String
    )

    /**
     * The parameter named format is sent as the language query; the reply comes back as a String.
     */
    @GET("consent/v1/api/consent/{contactId}/service")
    suspend fun fetchConsent(
        @Path("contactId") contactId: String,
        @Query("name") name: String,
        @Query("version") version: String,
        @Query("language") format: String
    ): String

    /**
     * The dataType query is fixed in the URL, so only clientId varies between calls.
     */
    @GET("des/v1/client/{clientId}/enabled?dataType=real_life_insights")
    suspend fun fetchHcpClientStatus(
        @Path("clientId") clientId: String
    ): HcpClientStatus

    @GET("country/v1/api/country")
    suspend fun fetchCountry(): Country

    /**
     * brevity and all are fixed in the URL; the request object is sent as the body.
     */
    @POST("fds/v1/api/Update?brevity=Terse&all=false")
    suspend fun postUpdate(@Body consentTextRequest: ConsentTextRequest): ConsentTextResponse
}
