package com.dornevia.android.pa.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse

/**
 * Determines if the given exception carries status code 8502 while [isLocationOn] holds.
 *
 * @param exception The exception to be checked.
 * @return `true` if the exception carries status code 8502 and location is on, `false` otherwise.
 */
internal fun Activity.isResolvableLocationError(exception: Exception): Boolean {
    // Only ApiException instances are inspected. Every other exception gives false, whatever its
    // status.
    return when {
        exception is ApiException -> {
            val code = exception.statusCode
            8502 == code &&
                    isLocationOn(this)
        }
        else -> false
    }
}

/**
 * Extracts and returns specific location-related error codes from an exception.
 *
 * @param isResolvable When true, status code 6 is not reported.
 * @return 6 or 8502 for a matching status code, or a generic `-1` if the exception does not match the criteria.
 */
internal fun Exception.getLocationErrorCode(isResolvable: Boolean): Int {
    var code = -1

    // Only ResolvableApiException instances are inspected. Any other exception gives -1.
    when (this) {
        is ResolvableApiException -> {
            when (this.statusCode) {
                // Code 6 yields 6 only when isResolvable is false. Otherwise code stays -1, so for
                // example (6, true) gives -1.
                6 -> code = if (!isResolvable) {
                    6
                } else code
                // Code 8502 is reported whatever the value of isResolvable. All other codes give
                // -1.
                8502 -> code = 8502
            }
        }
    }

    return code
}

/**
 * Opens the location source settings or, depending on the response's settings states,
 * the application details settings of this app.
 */
internal fun LocationSettingsResponse.openLocationSettingsOrApp(activity: Activity) {
    // Both conditions must hold to open location source settings. In every other case the app's
    // own details page is opened.
    if (!locationSettingsStates.isLocationUsable && locationSettingsStates.isLocationPresent) {
        activity.openLocationSourceSettings()
    } else {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme with this app's package name points the details screen at this app.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}

/**
 * Opens the device's location source settings.
 */
internal fun Activity.openLocationSourceSettings() {
    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

/**
 * The functions above, callable as `LocationErrors.function(receiver, ...)`.
 */
internal object LocationErrors {
    fun getLocationErrorCode(exception: Exception, isResolvable: Boolean): Int =
        exception.getLocationErrorCode(isResolvable)

    fun openLocationSourceSettings(activity: Activity) = activity.openLocationSourceSettings()
}
