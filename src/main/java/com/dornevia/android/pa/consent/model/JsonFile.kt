package com.dornevia.android.pa.consent.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One entry of UploadRequest.files: the name of a file carried in the upload payload.
 */
data class JsonFile(
    @Expose
    @SerializedName("Name")
    val name: String
)
