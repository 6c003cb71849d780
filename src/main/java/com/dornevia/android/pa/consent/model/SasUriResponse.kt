/*
 * Gson model carrying one sasUri string, which toString returns unchanged.
 */
package com.dornevia.android.pa.consent.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SasUriResponse(
    @Expose
    @SerializedName("sasUri")
    var sasUri: String
) {
    override fun toString(): String {
        return sasUri
    }
}
