package com.dornevia.android.pa.consent.api;

import com.dornevia.android.pa.consent.model.Country;
import com.dornevia.android.pa.consent.model.HcpClientStatus;
import com.dornevia.android.pa.consent2.ConsentTextRequest;
import com.dornevia.android.pa.consent2.ConsentTextResponse;

import h.a0.e_2;
import h.a0.l;
import h.a0.p;
import h.a0.q;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method takes a Kotlin Continuation and returns Object, so callers use them as suspend
 * functions and the result arrives through the continuation.
 */
public interface ConsentApi {

    /**
     * The {contactId} and {consentValue} placeholders are filled from parameters with the same
     * names, which must stay spelled identically.
     */
    @l("consent/v1/api/consent/{contactId}/service/{consentValue}")
    Object updateConsentService(
            @p("contactId") String contactId,
            @p("consentValue") String consentValue,
            @q("name") String name,
            @q("version") String version,
            @q("language") String language,
            Continuation<? super Unit> cont);

    @e_2("consent/v1/api/consent/{contactId}/service")
    Object fetchConsent(
            @p("contactId") String contactId,
            @q("name") String name,
            @q("version") String version,
            @q("language") String format,
            Continuation<? super String> cont);

    /**
     * The dataType query is fixed in the path, so only the client id varies per call.
     */
    @e_2("des/v1/client/{clientId}/enabled?dataType=real_life_insights")
    Object fetchHcpClientStatus(
            @p("clientId") String clientId,
            Continuation<? super HcpClientStatus> cont
    );

    @e_2("country/v1/api/country")
    Object fetchCountry(
            Continuation<? super Country> cont
    );

    @l("fds/v1/api/Update?brevity=Terse&all=false")
    Object postUpdate(@h.a0.a ConsentTextRequest consentTextRequest, Continuation<? super ConsentTextResponse> consentTextResponseContinuation);
}
