/*
 * Parcelable, Gson-named pair of an environment key and a mutable list of action keys.
 */
package com.dornevia.android.sdk.storage.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IpTag (
    @SerializedName("environmentKey")
    @JvmField
    var environmentKey: String = "",
    @SerializedName("actionKeys")
    @JvmField
    var actionKeys: MutableList<String> = mutableListOf()
): Parcelable {
    /**
     * Only environmentKey is checked, so a default-constructed tag returns false and an empty
     * actionKeys list still passes.
     */
    fun isInitialized(): Boolean {
        return (environmentKey.isNotEmpty())
    }
}
