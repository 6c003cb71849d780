package com.dornevia.android.pa.fixme

import com.dornevia.android.pa.fixme.model.FixMeDataRequestBody
import com.dornevia.android.pa.fixme.model.FixMeTagRequestBody
import com.dornevia.android.pa.fixme.model.FixMeTagsResponse
import com.dornevia.android.sdk.storage.models.FixMe
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface FixMeService {
    /**
     * Retrofit attaches the default "FIX_ME_AUTH" string as a request tag keyed by String. It does
     * not go into the body.
     */
    @POST("/peacock-app-ai/v1/ai/fixme")
    suspend fun getFixMeData(@Tag tag: String = "FIX_ME_AUTH", @Body body: FixMeDataRequestBody): FixMe

    @POST("/peacock-app-ai/v1/ai/tags")
    suspend fun getTags(@Tag tag: String = "FIX_ME_AUTH", @Body body: FixMeTagRequestBody): FixMeTagsResponse
}
