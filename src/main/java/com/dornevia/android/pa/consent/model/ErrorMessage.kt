/*
 * Gson model of an error reply whose fields are all nullable and default to null; the "statusCode"
 * key fills the string field code.
 */
package com.dornevia.android.pa.consent.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ErrorMessage (
    @Expose
    @SerializedName("statusCode")
    var code: String? = null,

    @Expose
    @SerializedName("errorType")
    var errorType: String? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null
) {
    companion object
}
