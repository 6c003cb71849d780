/*
 * Gson model for a reply holding a single upload identifier.
 */
package com.dornevia.android.pa.consent.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SslTrackingResponse (
    @Expose
    @SerializedName("uploadId")
    var uploadId: String
)
