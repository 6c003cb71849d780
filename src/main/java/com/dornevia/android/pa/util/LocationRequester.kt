package com.dornevia.android.pa.util

import android.app.Activity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import kotlinx.coroutines.tasks.await
import java.util.concurrent.CancellationException

/**
 * A utility object that checks the device's location settings and reports the outcome
 * through success and error callbacks.
 */
object LocationRequester {

    /**
     * Creates the [LocationRequest] used for the location settings check.
     *
     * @return A [LocationRequest] object with predefined settings.
     */
    private fun createLocationRequest(): LocationRequest {
        // The numeric settings here are fixed values used only for this settings check.
        return LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_LOW_POWER
            interval = 10000L
            fastestInterval = 5000L
        }
    }

    /**
     * Creates a settings request builder configured with the location request created by [createLocationRequest].
     *
     * @return The configured settings request builder.
     */
    private fun createSettingsRequest(): LocationSettingsRequest.Builder {
        return LocationSettingsRequest.Builder().apply {
            addLocationRequest(createLocationRequest())
            setAlwaysShow(true)
        }
    }

    /**
     * Runs the location settings check. On success, [onSuccess] is called with the response.
     * A cancelled check is ignored. If the failure satisfies [isResolvableLocationError],
     * [onSuccess] is called with null; any other failure is passed to [onError].
     *
     * @param activity The activity in which this method is called.
     * @param onError Callback to be invoked in case of an error in retrieving or checking location settings.
     * @param onSuccess Callback to be invoked with the resulting settings response.
     */
    suspend fun requestLocation(
        activity: Activity,
        onError: (Exception) -> Unit = IgnoreErrorCallback,
        onSuccess: (LocationSettingsResponse?) -> Unit = IgnoreLocationCallback
    ) {
        // If no client is returned, neither callback is invoked.
        val client = LocationServices.getSettingsClient(activity) ?: return
        val task = client.checkLocationSettings(createSettingsRequest().build())

        val result = runCatching {
            task.await()
        }

        // On success the response is passed on as is.
        if (result.isSuccess) {
            onSuccess(result.getOrNull())
        } else if (result.isFailure) {
            // A cancelled check returns without calling either callback.
            val error = result.exceptionOrNull() ?: return
            when (error) {
                is CancellationException -> return
                is ResolvableApiException -> onError(error)
                else -> {
                    when {
                        // Callers of onSuccess must accept null, because this path reports a
                        // failure through onSuccess(null).
                        activity.isResolvableLocationError(error as Exception) -> {
                            onSuccess(null)
                        }

                        else -> {
                            onError(error)
                        }
                    }
                }
            }
        }
    }
}
