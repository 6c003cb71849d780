package com.dornevia.android.pa.util

import com.google.android.gms.location.LocationSettingsResponse
import kotlin.Unit

/**
 * Default success callback that ignores the settings response.
 */
internal object IgnoreLocationCallback : (LocationSettingsResponse?) -> Unit {
    /**
     * Does nothing, so the response, or null, is dropped.
     */
    override fun invoke(response: LocationSettingsResponse?) { }
}
