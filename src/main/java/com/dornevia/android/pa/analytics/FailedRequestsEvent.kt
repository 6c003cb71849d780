/*
 * Analytics event that carries a list of destination strings and serializes itself to JSON through
 * the shared Gson instance from UiModule.
 */
package com.dornevia.android.pa.analytics

import com.dornevia.android.pa.events.analytics.BaseEvent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.di.factory2.UiModule

class FailedRequestsEvent(

    @Expose
    @SerializedName("destinations")
    private val destinations: List<String>
) : BaseEvent() {

    override fun toString(): String {
        return UiModule.gson.toJson(this)
    }
}
