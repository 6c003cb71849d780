package com.dornevia.android.pa.fixme.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FixMeDataRequestBody(
        @Expose @SerializedName("mock")
        val fixMeMock: SettingsRange?,
        @Expose @SerializedName("metadata")
        val metadata: FixMeMetadata,
        @Expose @SerializedName("selection")
        val selection: FixMeTag,
        @Expose @SerializedName("streaming")
        val streaming: StreamingSettings
)
