/*
 * Declares the name and string properties of an analytics event.
 */
package com.dornevia.android.pa.tracking

interface TrackingEvent {
    val name: String
    val properties: Map<String, String>
}
