/*
 * Retrofit declarations for three HTTP calls, each a Kotlin suspend function seen from Java: the
 * trailing Continuation receives the parsed result, and the Object return carries either that
 * result or the suspension marker.
 */
package com.dornevia.android.pa.events;

import com.dornevia.android.pa.consent.model.SasUriResponse;
import com.dornevia.android.pa.consent.model.UploadPayload;
import com.dornevia.android.pa.consent.model.SslTrackingResponse;
import com.dornevia.android.pa.consent.model.UploadUriRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface DataCollectionApi {
  @POST("datacollection/v1/api/GetSasUriForFileUpload")
  Object getSasUri(@Body UploadUriRequest request, Continuation<? super SasUriResponse> cont);

  @Headers({"x-ms-blob-type: BlockBlob"}) @PUT
  Object uploadBlock(@Url String uploadUrl, @Body UploadPayload payload,
      Continuation<? super Unit> cont);

  @POST("des/v1/client/{clientId}/data?dataType=real_life_insights")
  Object sendRealLifeData(@Path("clientId") String clientId, @Body UploadPayload request,
      Continuation<? super SslTrackingResponse> cont);
}
