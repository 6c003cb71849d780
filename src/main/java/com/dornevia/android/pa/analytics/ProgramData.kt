/*
 * JSON payload pairing a program key with its program id string.
 */
package com.dornevia.android.pa.analytics

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProgramData(
    @Expose
    @SerializedName("key")
    val key: Int,
    @Expose
    @SerializedName("id")
    val id: String
)
