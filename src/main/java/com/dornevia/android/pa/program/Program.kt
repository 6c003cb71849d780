package com.dornevia.android.pa.program

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Internal model of program's basics and structure.
 */
open class Program(
    @Expose
    @SerializedName("key")
    private val key: Int,
    @Expose
    @SerializedName("type")
    private val type: String
)
