package com.dornevia.android.pa.controls.map.listener

import com.google.android.gms.maps.GoogleMap

/**
 * Receives the map hosted by BaseMapFragment once it is ready, and the network state that
 * decides whether the map can be used.
 */
interface MapListener {
    fun onMapReady(googleMap: GoogleMap)

    fun setMapEnabled(checkPermission: Boolean)
}
