package com.dornevia.android.pa.consent.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response root of the survey request: the Packages key maps to the package list.
 */
data class SurveyResponse(
    @Expose
    @SerializedName("Packages")
    var packages: List<Package>
)
