package com.dornevia.android.pa.ui.addlocation

import com.google.android.gms.maps.model.LatLng
import com.dornevia.android.sdk.storage.models.ProgramPreferences

/**
 * No range check here; the stored coordinates are passed straight to LatLng.
 */
/** Maps a program's stored location to the map's coordinates. */
object AddLocationMapper {
  fun from(preferences: ProgramPreferences): LatLng? = preferences.toLatLng()
}

fun ProgramPreferences.toLatLng(): LatLng {
  return LatLng(this.latitude, this.longitude)
}
