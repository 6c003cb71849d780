/*
 * Adds a program payload to the base event fields, with equality based on that program alone.
 */
package com.dornevia.android.pa.events.analytics

import com.dornevia.android.pa.analytics.ProgramData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.di.factory2.UiModule

open class ProgramEvent(@Expose @SerializedName("program") val program: ProgramData) : BaseEvent() {

    /**
     * Returns the JSON form through the shared UiModule Gson instance.
     */
    override fun toString(): String =
        UiModule.gson.toJson(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramEvent) return false
        // Base fields such as date are ignored, so events for the same program compare equal;
        // hashCode matches by hashing only program.
        if (program != other.program) return false
        return true
    }

    override fun hashCode(): Int {
        return this.program.hashCode()
    }

}
