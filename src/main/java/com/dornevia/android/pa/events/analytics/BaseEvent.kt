/*
 * Holds the common fields serialised for analytics events, each mapped to a snake_case JSON key
 * through SerializedName; subclasses add their own payload.
 */
package com.dornevia.android.pa.events.analytics

import android.os.Build
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseEvent {

    /**
     * Reading a lateinit field from Kotlin before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    @Expose
    @SerializedName("event_type")
    lateinit var eventType: String

    @Expose
    @SerializedName("app_name")
    lateinit var appName: String

    @Expose
    @SerializedName("app_version")
    lateinit var appVersion: String

    @Expose
    @SerializedName("price_point")
    lateinit var pricePoint: String

    @Expose
    @SerializedName("date")
    lateinit var date: String

    @Expose
    @SerializedName("installation_id")
    lateinit var installationId: String

    /**
     * -1 is written when no family id has been assigned.
     */
    @Expose
    @SerializedName("ha_family_id")
    var haFamilyId: Int = -1

    /**
     * Filled from the device at construction, so callers never set it.
     */
    @Expose
    @SerializedName("os_version")
    private var osVersion: String = Build.VERSION.RELEASE

    @Expose
    @SerializedName("os")
    private val os = "Android"
}
