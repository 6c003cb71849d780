/*
 * Sits at the top of the volume tree held by PersonalProgram, with VolumeSides, an optional Mixer
 * and a primary volume control string. equals and hashCode recurse through VolumeSides, VolumeSide
 * and Mixer, so PersonalProgram equality compares the whole tree by value.
 */
package com.dornevia.android.pa.program

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Volumes(
        @Expose
        @SerializedName(value = "sides")
        private val sides: VolumeSides,
        @Expose
        @SerializedName(value = "mixer")
        private val mixer: Mixer?,
        @Expose
        @SerializedName(value = "primary_volume_control")
        private val primaryVolumeControl: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Volumes) return false

        if (sides != other.sides) return false
        // Two null mixers are equal, while a null mixer against a non-null one is unequal.
        if (mixer != other.mixer) return false
        if (primaryVolumeControl != other.primaryVolumeControl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sides.hashCode()
        // A null mixer adds 0, which keeps the hash consistent with the null handling in equals.
        result = 31 * result + (mixer?.hashCode() ?: 0)
        result = 31 * result + primaryVolumeControl.hashCode()
        return result
    }

    override fun toString(): String {
        return "Volumes(sides=$sides, mixer=$mixer, primaryVolumeControl=$primaryVolumeControl)"
    }


}
