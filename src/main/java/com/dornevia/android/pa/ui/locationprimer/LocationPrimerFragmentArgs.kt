/*
 * Holds the two navigation flags for the location primer screen and rebuilds them from a Bundle,
 * so callers get typed values instead of raw keys.
 */
package com.dornevia.android.pa.ui.locationprimer

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class LocationPrimerFragmentArgs(
    val isFromLocationFeatureScreen: Boolean = false,
    val isFromFindMyHaScreen: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationPrimerFragmentArgs {
            bundle.classLoader = LocationPrimerFragmentArgs::class.java.classLoader
            // A missing key gives false, the same as the constructor default, so an empty bundle
            // yields both flags false.
            return LocationPrimerFragmentArgs(
                if (bundle.containsKey("isFromLocationFeatureScreen"))
                    bundle.getBoolean("isFromLocationFeatureScreen")
                else
                    false,
                if (bundle.containsKey("isFromFindMyHaScreen"))
                    bundle.getBoolean("isFromFindMyHaScreen")
                else
                    false
            )
        }
    }
}
