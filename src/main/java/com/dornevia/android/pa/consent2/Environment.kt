/*
 * Gson name/value pair with an optional version that is null unless given.
 */
package com.dornevia.android.pa.consent2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Environment(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("value")
    val value: String,
    @Expose
    @SerializedName("version")
    val version: String? = null
)
