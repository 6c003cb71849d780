/*
 * Holds one tag as an id with its translated text, serialized by Gson under "tag_id" and
 * "translated". The properties are private, so outside code can only compare, hash or print them.
 */
package com.dornevia.android.pa.learning.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *  Describes collection of data SoundSense Learning environment information
 */
class SslTagInfo(
    @Expose
    @SerializedName("tag_id")
    private val tagId: String,
    @Expose
    @SerializedName("translated")
    private val translated: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this is check fits the exact-class rule, and both strings must
        // match for two tags to be equal.
        if (other !is SslTagInfo) return false

        if (tagId != other.tagId) return false
        if (translated != other.translated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tagId.hashCode()
        result = 31 * result + translated.hashCode()
        return result
    }

    override fun toString(): String {
        return "SslTagInfo(tagId=$tagId, translated=$translated)"
    }


}
