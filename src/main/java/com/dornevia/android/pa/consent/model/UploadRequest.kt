/*
 * Gson metadata for an upload: client and installation IDs, a timestamp, the data type and its
 * version, an optional service and the file list.
 */
package com.dornevia.android.pa.consent.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: userId is sent as "clientId" and date as
 * "DataTimestamp".
 */
data class UploadRequest (
    @Expose
    @SerializedName("clientId")
    var userId: String?,

    @Expose
    @SerializedName("DataTimestamp")
    var date: String,

    @Expose
    @SerializedName("dataType")
    val dataType: String = "real_life_insights",

    @Expose
    @SerializedName("DataTypeVersion")
    var dataTypeVersion: String,

    @Expose
    @SerializedName("Service")
    val service: Service?,

    @Expose
    @SerializedName("Files")
    var files: List<JsonFile>,

    @Expose
    @SerializedName("installationId")
    var installationId: String
)
