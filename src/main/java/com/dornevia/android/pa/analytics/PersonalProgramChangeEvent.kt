/*
 * Analytics event that wraps one PersonalProgram snapshot under the "program" key and renders the
 * whole event as JSON with the shared Gson instance.
 */
package com.dornevia.android.pa.analytics

import com.dornevia.android.pa.events.analytics.BaseEvent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.di.factory2.UiModule
import com.dornevia.android.pa.program.PersonalProgram

class PersonalProgramChangeEvent(

    @Expose
    @SerializedName("program")
    private var program: PersonalProgram
) : BaseEvent() {

    override fun toString(): String {
        return UiModule.gson.toJson(this)
    }
}
