/*
 * One program as Gson writes it: its key, its stored id, and its user-defined name, under the keys
 * key, id and user_defined_name.
 */
package com.dornevia.android.pa.event.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProgramPersonal (
        @SerializedName("key")
        @Expose
        val key: Int,
        @SerializedName("id")
        @Expose
        val id: String,
        @SerializedName("user_defined_name")
        @Expose
        val userDefinedName: String
        )
