/*
 * Gson request model that sends a survey id with its list of environment properties.
 */
package com.dornevia.android.pa.consent.result

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SurveyRequest(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("environment")
    val listOfEnvironment: List<EnvironmentProperty>
)
