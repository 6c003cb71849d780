/*
 * Groups the mic, sound-in and speaker Volume of one side and gives the group value equality.
 * equals and hashCode delegate to Volume's own equals and hashCode for each of the three fields.
 */
package com.dornevia.android.pa.program

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VolumeSide(
        @Expose
        @SerializedName(value = "mic")
        private val mic: Volume,
        @Expose
        @SerializedName(value = "sound_in")
        private val soundIn: Volume,
        @Expose
        @SerializedName(value = "speaker")
        private val speaker: Volume
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VolumeSide) return false

        if (mic != other.mic) return false
        if (soundIn != other.soundIn) return false
        if (speaker != other.speaker) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built in field order (mic, soundIn, speaker) with factor 31, so swapping the
        // mic and speaker values generally changes the result.
        var result = mic.hashCode()
        result = 31 * result + soundIn.hashCode()
        result = 31 * result + speaker.hashCode()
        return result
    }

    override fun toString(): String {
        return "VolumeSide(mic=$mic, soundIn=$soundIn, speaker=$speaker)"
    }
}
