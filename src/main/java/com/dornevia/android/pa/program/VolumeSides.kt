/*
 * Pairs an optional left and an optional right VolumeSide. Either side may be null: equals treats
 * two null sides as equal, and hashCode maps a null side to 0.
 */
package com.dornevia.android.pa.program

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VolumeSides(
        @Expose
        @SerializedName("left")
        private val left: VolumeSide?,
        @Expose
        @SerializedName("right")
        private val right: VolumeSide?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VolumeSides) return false

        if (left != other.left) return false
        if (right != other.right) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, if both sides are null the hash is 31 * 0 + 0 = 0.
        var result = left?.hashCode() ?: 0
        result = 31 * result + (right?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VolumeSides(left=$left, right=$right)"
    }
}
