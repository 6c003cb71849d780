package com.dornevia.android.pa.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Distances between map coordinates.
 */
object GeoUtils {
    /** Distance in metres between [from] and [to] on the WGS84 ellipsoid. */
    fun distanceBetween(from: LatLng, to: LatLng): Float {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }
}
