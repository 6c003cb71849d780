/*
 * Holds a mixer weight and type mapped by Gson, with value equality. equals compares weight with
 * compareTo and hashCode uses Float.hashCode, so both follow the boxed float bits and stay
 * consistent with each other.
 */
package com.dornevia.android.pa.program

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Mixer(
        @Expose
        @SerializedName(value = "weight")
        private val weight: Float,
        @Expose
        @SerializedName(value = "type")
        private val type: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Mixer) return false

        // boxed equality semantics: NaN equals NaN, 0.0 differs from -0.0
        if (weight.compareTo(other.weight) != 0) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, weights 0.0f and -0.0f compare unequal and usually hash to different
        // values.
        var result = weight.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Mixer(weight=$weight, type=$type)"
    }


}
