/*
 * One environment together with its activities. The tags call returns it, and the data call sends
 * it back as the selection. It is Parcelable so it can travel in a Bundle.
 */
package com.dornevia.android.pa.fixme.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FixMeTag(
        @Expose @SerializedName("environment")
        val environment: String,
        @Expose @SerializedName("activities")
        val activities: List<String>
) : Parcelable
