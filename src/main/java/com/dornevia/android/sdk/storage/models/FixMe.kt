package com.dornevia.android.sdk.storage.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so an empty instance is valid.
 */
@Parcelize
data class FixMe(
    @SerializedName("settings")
    @Expose
    val settings: List<FixMeSetting> = arrayListOf(),
    @SerializedName("selection")
    @Expose
    var selection: String? = null,
    @SerializedName("tag_user_count")
    @Expose
    var tagUserCount: Int = 0
) : Parcelable
