/*
 * Upload body joining request metadata with optional anonymous and personal event lists, sent
 * under the keys "file_anonymous.json" and "file_personal.json"; the two lists use different
 * BaseEvent types.
 */
package com.dornevia.android.pa.consent.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dornevia.android.pa.events.analytics.BaseEvent
import com.dornevia.android.pa.event.model.BaseEvent as SslEvent
import com.dornevia.android.pa.di.factory2.UiModule

data class UploadPayload(
    @Expose
    @SerializedName("uploadRequest")
    var uploadRequest: UploadRequest,

    @Expose
    @SerializedName("file_anonymous.json")
    var anonymousFiles: List<BaseEvent>?,

    @Expose
    @SerializedName("file_personal.json")
    var personalFiles: List<SslEvent>?
) {
    /**
     * Serializes through the shared UiModule gson instance, so the text is JSON rather than
     * data-class form.
     */
    override fun toString(): String {
        return UiModule.gson.toJson(this)
    }
}
