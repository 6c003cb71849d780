/*
 * Gson request body carrying nullable client and installation IDs, default descriptors and an
 * optional service.
 */
package com.dornevia.android.pa.consent.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The defaults let callers pass only the IDs and service; this key is "version", unlike
 * UploadRequest's "DataTypeVersion".
 */
data class UploadUriRequest (
    @Expose
    @SerializedName("clientId")
    val clientId: String?,

    @Expose
    @SerializedName("installationId")
    val installationId: String?,

    @Expose
    @SerializedName("dataType")
    val dataType: String = "real_life_insights",

    @Expose
    @SerializedName("version")
    val version: String = "1.1",

    @Expose
    @SerializedName("filetype")
    val fileType: String = "json",

    @Expose
    @SerializedName("Service")
    val service: Service?
)
