package com.dornevia.android.pa.event.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.di.factory2.UiModule

/**
 * A wrapper object for ProgramPersonal used for its serialization.
 */
class ProgramEvent(
        @SerializedName("program")
        @Expose
        private var program: ProgramPersonal
) : BaseEvent() {
    /**
     * This is the single-program counterpart of ProgramsEvent, and its toString also returns the
     * Gson JSON.
     */
    override fun toString(): String = UiModule.gson.toJson(this)
}
