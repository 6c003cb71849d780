/*
 * Gson maps the JSON Packages array into a list of Package objects.
 */
package com.dornevia.android.pa.consent2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConsentTextResponse(
    @Expose
    @SerializedName("Packages")
    var packages: List<Package>
)
