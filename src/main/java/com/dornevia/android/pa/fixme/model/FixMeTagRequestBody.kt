/*
 * Wraps the metadata as the only field of the tags request. toString prints it as JSON through the
 * shared Gson instance.
 */
package com.dornevia.android.pa.fixme.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.di.factory2.UiModule

data class FixMeTagRequestBody(
        @Expose @SerializedName("metadata") private var metadata: FixMeMetadata) {
    override fun toString() = UiModule.gson.toJson(this)
}
