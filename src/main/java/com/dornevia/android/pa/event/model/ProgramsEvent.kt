/*
 * Wraps the personal program list together with the base event fields. toString renders the whole
 * event as JSON through the shared Gson instance in UiModule.
 */
package com.dornevia.android.pa.event.model

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.di.factory2.UiModule

@SuppressLint("DefaultLocale")
class ProgramsEvent(
        @SerializedName("programs")
        @Expose
        private var programs: List<ProgramPersonal>
) : BaseEvent() {
    override fun toString(): String = UiModule.gson.toJson(this)
}
