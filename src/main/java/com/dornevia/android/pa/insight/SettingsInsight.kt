/*
 * Models one settings insight: an id, an Int array of fine-tuning values, a preview time and a
 * user probability, all mapped by Gson. Kotlin arrays use identity equality, so equals, hashCode
 * and toString each handle finetuning by content. As a result, two instances read from the same
 * JSON are equal and print their values.
 */
package com.dornevia.android.pa.insight

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingsInsight(
    @SerializedName("id")
    @Expose
    private val id: String,
    @SerializedName("finetuning")
    @Expose
    private val finetuning: IntArray,
    @SerializedName("preview_time")
    @Expose
    private val previewTime: Double,
    @SerializedName("user_probability")
    @Expose
    private val userProbability: Double
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsInsight) return false

        // The id is checked first, and a mismatch returns before the array walk.
        if (id != other.id) return false
        // compares the array contents, not its reference
        if (!finetuning.contentEquals(other.finetuning)) return false
        // boxed equality semantics: NaN equals NaN, 0.0 differs from -0.0
        if (previewTime.compareTo(other.previewTime) != 0) return false
        if (userProbability.compareTo(other.userProbability) != 0) return false

        return true
    }

    /**
     * Hashes finetuning by content, as equals compares it.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + finetuning.contentHashCode()
        // Double.hashCode follows the boxed bits, which matches compareTo in equals: 0.0 and -0.0
        // are unequal and usually hash differently.
        result = 31 * result + previewTime.hashCode()
        result = 31 * result + userProbability.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the elements, for example [1, 2, 3], instead of an array
        // reference.
        return "FixMeSettingsInsight(id=$id, finetuning=${finetuning.contentToString()}, previewTime=$previewTime, userProbability=$userProbability)"
    }
}
