/*
 * Gson model for one resource entry made of name, type and value strings, read from capitalised
 * keys.
 */
package com.dornevia.android.pa.consent.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Resources(
    @Expose
    @SerializedName("Name")
    var name: String,
    @Expose
    @SerializedName("Type")
    var type: String,
    @Expose
    @SerializedName("Value")
    var value: String
)
