package com.dornevia.android.pa.fixme.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.di.factory2.UiModule

data class FixMeMetadata(
        @Expose @SerializedName("os")
        val os: String,
        @Expose @SerializedName("os_version")
        val osVersion: String,
        @Expose @SerializedName("app_version")
        val appVersion: String,
        @Expose @SerializedName("app_name")
        val appName: String,
        @Expose @SerializedName("price_point")
        val pricePoint: Int,
        @Expose @SerializedName("ha_family_id")
        val haFamilyId: Int
) {
    /**
     * Renders the object as JSON through the shared Gson instance, so logging it prints the JSON
     * instead of the data-class default.
     */
    override fun toString() = UiModule.gson.toJson(this)
}
