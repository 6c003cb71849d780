package com.dornevia.android.pa.program

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One volume of a program side: the program's level and the hearing aid's control setting for it.
 */
data class Volume(
        @Expose
        @SerializedName(value = "level")
        val level: Int,
        @Expose
        @SerializedName(value = "control")
        val control: Int
)
