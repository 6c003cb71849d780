/*
 * Analytics event holding the full list of visible programs, which may mix personal, streaming and
 * template entries, and serialized as JSON under "programs".
 */
package com.dornevia.android.pa.analytics

import com.dornevia.android.pa.events.analytics.BaseEvent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.di.factory2.UiModule
import com.dornevia.android.pa.program.Program

class ProgramListEvent(

    @Expose
    @SerializedName("programs")
    private var programs: List<Program>
) : BaseEvent() {

    override fun toString(): String {
        return UiModule.gson.toJson(this)
    }
}
