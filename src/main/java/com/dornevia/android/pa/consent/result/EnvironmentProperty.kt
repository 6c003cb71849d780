/*
 * Gson model for one named environment value with an optional auxiliary value; only @Expose-marked
 * fields take part.
 */
package com.dornevia.android.pa.consent.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EnvironmentProperty(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("value")
    val value: String,
    @Expose
    @SerializedName("auxValue")
    val auxValue: String? = null
)
