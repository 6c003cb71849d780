/*
 * Gson model pairing a list of Resources with a CustomProperties object under capitalised JSON
 * keys.
 */
package com.dornevia.android.pa.consent.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Package(
    @Expose
    @SerializedName("Resources")
    var resources: List<Resources>,
    @Expose
    @SerializedName("CustomProperties")
    var customProperties: CustomProperties
)
