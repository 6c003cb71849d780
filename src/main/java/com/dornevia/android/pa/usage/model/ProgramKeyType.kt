package com.dornevia.android.pa.usage.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *  Describes collection of data User program key type information
 */
open class ProgramKeyType(
    @Expose
    @SerializedName("key")
    private var key: Int = 0,
    @Expose
    @SerializedName("type")
    private var type: String = ""
) {
}
