/*
 * Gson body carrying a resource id, a version and a list of Environment entries under lowercase
 * JSON keys.
 */
package com.dornevia.android.pa.consent2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConsentTextRequest(
    @Expose
    @SerializedName("id")
    var id: String,
    @Expose
    @SerializedName("version")
    var version: String,
    @Expose
    @SerializedName("environment")
    val environment: List<Environment>,
)
