/*
 * Analytics event recording one used program, either a key-and-type pair or its personal subtype,
 * and serialized as JSON via the shared Gson instance.
 */
package com.dornevia.android.pa.analytics

import com.dornevia.android.pa.events.analytics.BaseEvent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.di.factory2.UiModule
import com.dornevia.android.pa.usage.model.ProgramKeyType

data class UsedProgramEvent(
    @Expose
    @SerializedName("program")
    val program: ProgramKeyType
) : BaseEvent() {

    override fun toString(): String {
        return UiModule.gson.toJson(this)
    }
}
