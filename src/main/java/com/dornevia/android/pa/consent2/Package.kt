/*
 * One versioned package of consent items; Gson fills consents from the JSON Resources array.
 */
package com.dornevia.android.pa.consent2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Package(
    @Expose
    @SerializedName("Version")
    var version: String,
    @Expose
    @SerializedName("Resources")
    var consents: List<Consent>
)
