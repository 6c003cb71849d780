package com.dornevia.android.pa.fixme.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response of the tags request: the environment tags the user can choose from.
 */
data class FixMeTagsResponse(
    @Expose @SerializedName("tags")
    val tags: List<FixMeTag>
)
