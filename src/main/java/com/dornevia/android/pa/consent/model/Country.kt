/*
 * Gson model pairing a country code with a zip code under "CountryCode" and "ZipCode".
 */
package com.dornevia.android.pa.consent.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Country (
    @Expose
    @SerializedName("CountryCode")
    var countryCode: String,

    @Expose
    @SerializedName("ZipCode")
    var zipCode: String
)
