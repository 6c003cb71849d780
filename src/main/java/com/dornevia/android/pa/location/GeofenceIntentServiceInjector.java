/*
 * Sets GeofenceIntentService.geofenceDelegate to the given LocationEventHandler by direct field
 * assignment.
 */
package com.dornevia.android.pa.location;

public final class GeofenceIntentServiceInjector {
    public static void injectHelper(GeofenceIntentService geofenceIntentService, LocationEventHandler locationEventHandler) {
        geofenceIntentService.geofenceDelegate = locationEventHandler;
    }
}
