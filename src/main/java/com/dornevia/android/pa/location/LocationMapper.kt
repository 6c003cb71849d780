package com.dornevia.android.pa.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * Maps a location fix to the map's coordinates.
 */
object LocationMapper {
    fun toLatLng(location: Location): LatLng = LatLng(location.latitude, location.longitude)
}
