package com.dornevia.android.pa.util

import androidx.appcompat.app.AppCompatActivity
import com.dornevia.android.pa.DorneviaApp
import com.dornevia.android.pa.preferences.AppPreferences

/**
 * Tracks the last recorded location permission state (foreground and background) and manages
 * the removal of permission flags from application preferences.
 */
class LocationPermissionHelper(
    dorneviaApp: DorneviaApp,
    private val appSharedPreferences: AppPreferences
) {

    /**
     * Checks whether a location permission was lost since the last recorded state while both
     * permission flags are stored; if so, the flags are removed.
     *
     * @param activity The AppCompatActivity from which this method is called.
     * @return true if both flags were stored and a location permission was lost, in which case
     * the flags have been removed. Otherwise the current state is saved and false is returned.
     */
    fun checkAndRequestLocation(activity: AppCompatActivity): Boolean {
        // The loss check runs only when both flags are stored. Without either flag, the current
        // state is simply recorded.
        return when {
            appSharedPreferences.hasPreference("FOREGROUND_LOCATION_PERMISSION") &&
                    appSharedPreferences.hasPreference("BACKGROUND_LOCATION_PERMISSION") &&
                    hasLocationSettingsChanged(activity) -> {
                // In this branch the current permission state is not saved. The last recorded
                // state stays as it was until saveLocationState is called again.
                clearPermissionFlags()
                true
            }

            else -> {
                saveLocationState(activity)
                false
            }
        }
    }

    /**
     * Checks if a location permission differs from the last recorded state and is now not granted.
     *
     * @param activity The AppCompatActivity from which this method is called.
     * @return Boolean indicating if a location permission was lost.
     */
    private fun hasLocationSettingsChanged(activity: AppCompatActivity): Boolean {
        // Only a change from granted to not granted counts. A permission granted since the last
        // save does not count as a change.
        val foregroundChanged = appSharedPreferences.lastForegroundLocation != activity.hasFineLocation &&
                !activity.hasFineLocation
        val backgroundChanged = appSharedPreferences.lastBackgroundLocation != activity.hasBackgroundLocation &&
                !activity.hasBackgroundLocation

        // Losing either permission is enough to report a change.
        return foregroundChanged || backgroundChanged
    }

    /**
     * Saves current location permission state to shared preferences.
     *
     * @param activity The AppCompatActivity from which this method is called.
     */
    fun saveLocationState(activity: AppCompatActivity) {
        appSharedPreferences.lastForegroundLocation = activity.hasFineLocation
        appSharedPreferences.lastBackgroundLocation = activity.hasBackgroundLocation
    }

    /**
     * Removes flags used for storing permission states in shared preferences.
     */
    private fun clearPermissionFlags() {
        with(appSharedPreferences) {
            removePreference("FOREGROUND_LOCATION_PERMISSION")
            removePreference("BACKGROUND_LOCATION_PERMISSION")
        }
    }
}
