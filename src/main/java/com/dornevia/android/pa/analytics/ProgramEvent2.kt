package com.dornevia.android.pa.analytics

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.di.factory2.NetworkModule
import com.dornevia.android.pa.program.PersonalProgram

/**
 * Carries the full PersonalProgram details for whatever event type createProgramEvent was given.
 */
class ProgramEvent2(

    @Expose
    @SerializedName("program")
    private var program: PersonalProgram
) : BaseEvent() {

    override fun toString(): String {
        return NetworkModule.GSON_INSTANCE.toJson(this)
    }
}
