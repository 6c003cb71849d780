package com.dornevia.android.sdk.storage.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FixMeSetting(
    @SerializedName("id")
    @Expose
    val id: String,
    @SerializedName("finetuning")
    @Expose
    val finetuning: IntArray,
    @SerializedName("user_probability")
    @Expose
    val userProbability: Double,
    @SerializedName("previewTime")
    @Expose
    var previewTime: Double
) : Parcelable {

    /**
     * Written by hand because the generated equals would use the array's identity. Here two
     * settings with separate but equal arrays are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixMeSetting) return false

        if (id != other.id) return false
        // finetuning is compared by content
        if (!finetuning.contentEquals(other.finetuning)) return false
        if (userProbability != other.userProbability) return false
        if (previewTime != other.previewTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + finetuning.contentHashCode()
        result = 31 * result + userProbability.hashCode()
        result = 31 * result + previewTime.hashCode()
        return result
    }
}
