/*
 * Holds the event_type and client_id fields that Gson writes for each event subclass.
 */
package com.dornevia.android.pa.event.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseEvent {

    @SerializedName("event_type")
    @Expose
    var eventType: String = ""

    @SerializedName("client_id")
    @Expose
    var clientId: String = ""
}
