package com.dornevia.android.pa.ui.addlocation

import com.google.android.gms.maps.model.LatLng
import com.dornevia.android.sdk.storage.models.ProgramPreferences

/**
 * No range check here; the stored coordinates are passed straight to LatLng.
 */
fun ProgramPreferences.toLatLng(): LatLng {
  return LatLng(this.latitude, this.longitude)
}
