/*
 * Gson model naming a service by name, version and language code, all non-null strings under
 * capitalized keys.
 */
package com.dornevia.android.pa.consent.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Service (
    @Expose
    @SerializedName("Name")
    var name: String,

    @Expose
    @SerializedName("Version")
    var version: String,

    @Expose
    @SerializedName("LanguageCode")
    var languageCode: String
)
