/*
 * Runs as a foreground service that tracks the hearing aid connection and passes fused-location
 * fixes to dorneviaSdkInteractor. The base class's receiver delivers connection changes, which
 * update connectionState and connectionFlowState; both observers refresh the notification text.
 * onStartCommand first checks location settings and then requests updates; each fix passes through
 * isBetterLocation and is kept and forwarded only while connectionState is not DISCONNECTED. A
 * flow step ordered after ATTEMPTING_TO_CONNECT sends the held location again. In demo mode the
 * state is forced to DISCONNECTED and broadcast changes are ignored, so no fixes are forwarded.
 */
package com.dornevia.android.pa.location

import dagger.android.AndroidInjection
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.dornevia.android.pa.ActivityTracker
import com.dornevia.android.pa.observable.ProgramDataInteractor
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.util.PermissionUtils
import com.dornevia.android.pa.util.startForegroundNotification
import com.dornevia.android.pa.util.startForegroundCompat
import com.dornevia.android.sdk.connection2.BinauralConnection as ConnectionState
import com.dornevia.android.sdk.connection2.ConnectionStatus as ConnectionFlowState
import com.dornevia.pa.R
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import kotlin.properties.Delegates

/**
 * Foreground service that follows the hearing aid connection and sends fused-location fixes to
 * dorneviaSdkInteractor while at least one aid is connected.
 */
class LocationService : ConnectionStateService() {

    /**
     * Holds the request timing, the fix-comparison rules and the builders shared by the instance
     * fields and the static entry points.
     */
    companion object {

        /**
         * Used in both directions: a fix more than two minutes newer always wins, and one more
         * than two minutes older always loses.
         */
        private const val LOCATION_TIME_DELTA_SIGNIFICANCE = 120000L // 2 minutes

        /**
         * The desired interval for location updates. Inexact. Updates may be more or less frequent.
         */
        const val LOCATION_REQUEST_INTERVAL = 10000L

        /**
         * The fastest rate for active location updates. Updates will never be more frequent
         * than this value.
         */
        const val LOCATION_REQUEST_FASTEST_INTERVAL = 5000L

        /**
         * The same ID is passed by both startForegroundCompat and startForegroundNotification, so
         * both foreground paths use one notification slot.
         */
        private const val NOTIFICATION_ID = 789

        /**
         * The resolution dialog is started against the current activity with this code, so that
         * activity's result handler receives it.
         */
        const val REQUEST_CODE_RESOLUTION = 987

        @JvmStatic
        fun createLocationRequest(): LocationRequest {
            // Builds a balanced-power request: about every 10 s, never faster than every 5 s.
            val request = LocationRequest.create()
            request.setInterval(LOCATION_REQUEST_INTERVAL)
            request.setFastestInterval(LOCATION_REQUEST_FASTEST_INTERVAL)
            request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            return request
        }

        /**
         * Compares time first and then accuracy in metres. Example: old fix at t=0 with 50 m, new
         * fix at t=30000 with 300 m gives a timeDelta of 30000, which is not significant, and an
         * accuracyDelta of 250, so the result is false. The same new fix at t=180000 returns true
         * before accuracy is checked.
         */
        private fun isBetterLocation(oldLocation: Location?, newLocation: Location): Boolean {

            // With no earlier fix, the first one is always accepted.
            val location2check = oldLocation
                    ?: return true

            val timeDelta: Long = newLocation.time - location2check.time
            val isSignificantlyNewer = timeDelta > LOCATION_TIME_DELTA_SIGNIFICANCE
            val isSignificantlyOlder = timeDelta < -LOCATION_TIME_DELTA_SIGNIFICANCE
            val isNewer: Boolean = timeDelta > 0

            if (isSignificantlyNewer) {
                return true
            } else if (isSignificantlyOlder) {
                return false
            }

            // toInt truncates: a difference of 0.7 m becomes 0, which is neither more nor less
            // accurate, so a newer fix still wins through the second branch.
            val accuracyDelta = (newLocation.accuracy - location2check.accuracy).toInt()
            val isLessAccurate = accuracyDelta > 0
            val isMoreAccurate = accuracyDelta < 0
            // A newer fix from the same provider that is up to 200 m less accurate is still
            // accepted by the last branch.
            val isSignificantlyLessAccurate = accuracyDelta > 200
            val isFromSameProvider = isSameProvider(newLocation, location2check)

            return if (isMoreAccurate) {
                true
            } else if (isNewer && !isLessAccurate) {
                true
            } else isNewer && !isSignificantlyLessAccurate && isFromSameProvider
        }

        /**
         * Two null providers count as the same; a null location is treated as having a null
         * provider.
         */
        private fun isSameProvider(location: Location?, otherLocation: Location?): Boolean {
            return if (location?.provider == null) {
                otherLocation?.provider == null
            } else location.provider == otherLocation?.provider
        }

        /**
         * Wraps one request for settingsClient.checkLocationSettings; by default it builds a fresh
         * request with the companion timings.
         */
        @JvmStatic
        fun createLocationSettings(
            locationRequest: LocationRequest = createLocationRequest()
        ): LocationSettingsRequest {
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequest)
            return builder.build()
        }
    }

    /**
     * The injected fields are filled by AndroidInjection.inject at the start of onCreate and must
     * not be read before that.
     */
    @Inject
    lateinit var locationProviderClient: FusedLocationProviderClient

    @Inject
    lateinit var settingsClient: SettingsClient

    @Inject
    lateinit var dorneviaSdkInteractor: DorneviaSdkInteractor

    @Inject
    internal lateinit var programDataInteractor: ProgramDataInteractor

    /**
     * Read only to find an activity that can host the settings-resolution dialog.
     */
    @Inject
    lateinit var simpleActivityLifecycleListener: ActivityTracker

    /**
     * One instance is shared by the settings check and the update request, so both use the same
     * parameters.
     */
    private var locationRequest = createLocationRequest()

    private var locationSettingsRequest: LocationSettingsRequest = createLocationSettings(locationRequest)

    /**
     * The last accepted fix. It is seeded from the stored locations in onCreate and replaced only
     * by the callback.
     */
    private var currentLocation: Location? = null

    // Whether location updates have been requested.
    private var requestingLocationUpdates = false

    /**
     * Tracks different connection flow steps.
     */
    private var connectionFlowState: ConnectionFlowState by Delegates.observable(ConnectionFlowState.NOT_CONNECTED) { _, oldValue, newValue ->
        createLocationSettings()
        // Avoids re-posting the notification when the same flow step is delivered twice.
        if (oldValue != newValue) {
            updateNotificationText(newValue)
        }
        // Uses the type's comparison order: any step after ATTEMPTING_TO_CONNECT re-sends the held
        // location, even if it did not change.
        if (newValue > ConnectionFlowState.ATTEMPTING_TO_CONNECT) {
            storeCurrentLocationOnConnected()
        }
    }

    /**
     * Tracks state of both hearing aids (defined in SDK)
     */
    private var connectionState: ConnectionState by Delegates.observable(ConnectionState.DISCONNECTED) { _, _, newValue ->
        updateNotificationText(newValue)
    }

    /**
     * Callback for Location events.
     */
    private var locationCallback: LocationCallback = object : LocationCallback() {

        // Passes through to the base; changes in availability do not affect the flow here.
        override fun onLocationAvailability(availability: LocationAvailability?) {
            super.onLocationAvailability(availability)
        }

        // Takes only lastLocation from each batch.
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            if (locationResult != null) {
                val newLocation = locationResult.lastLocation
                if (isBetterLocation(currentLocation, newLocation)) {
                    // While disconnected, better fixes are dropped instead of stored, so
                    // currentLocation keeps the last fix accepted while connected.
                    if (connectionState != ConnectionState.DISCONNECTED) {
                        currentLocation = newLocation
                        storeCurrentLocationOnConnected()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no fix is held yet.
     */
    fun storeCurrentLocationOnConnected() {
        currentLocation?.let {
            dorneviaSdkInteractor.updateLocation(it)
        }
    }

    /**
     * Injection runs before super.onCreate because the base registers the receiver there, and that
     * receiver needs the injected mapper.
     */
    override fun onCreate() {
        AndroidInjection.inject(this)
        startServiceAsForeground()
        super.onCreate()
        // Without fine location, no seed location is read and no initial state is pulled, so the
        // notification keeps its plain form.
        if (!PermissionUtils.hasFineLocation(this)) {
            return
        }

        //Initial value
        currentLocation = programDataInteractor.lastLocations?.run {
            // The right-side location is preferred; the left is used only when the right is null.
            rightLocation ?: leftLocation
        }

        // Reads the current state immediately instead of waiting for a broadcast; the assignment
        // also sets the notification text.
        invalidateConnectionState()
    }

    override fun onDestroy() {
        // Removal is asynchronous; the flag is cleared in its completion listener.
        stopLocationUpdates()

        stopForeground(true)
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY restarts deliver a null intent, so null is checked before the action.
        if (intent != null && !TextUtils.isEmpty(intent.action) && intent.action == "android.action.STOP_SERVICE") {
            this.stopSelf()
            stopForeground(true)
        } else if (!requestingLocationUpdates
            && (PermissionUtils.hasFineLocation(this)
                    || PermissionUtils.hasBackgroundLocation(this))
        ) {
            startLocationUpdates()
        }

        // Runs on every start command, including the stop path.
        invalidateConnectionState()
        return Service.START_STICKY
    }

    private fun invalidateConnectionState() {
        // Forcing DISCONNECTED in demo mode also stops the callback from keeping or forwarding
        // fixes.
        connectionState = if (dorneviaSdkInteractor.isDemoMode) {
            ConnectionState.DISCONNECTED
        } else {
            dorneviaSdkInteractor.connectionState
        }
    }

    /**
     * In demo mode broadcast flow steps are ignored, leaving the state unchanged.
     */
    override fun onConnectionFlowChanged(newConnectionFlowState: ConnectionFlowState) {
        if (!dorneviaSdkInteractor.isDemoMode) {
            connectionFlowState = newConnectionFlowState
        }
    }

    /**
     * In demo mode broadcast states are ignored, so connectionState stays as
     * invalidateConnectionState set it.
     */
    override fun onConnectionStateChanged(newState: ConnectionState) {
        if (!dorneviaSdkInteractor.isDemoMode) {
            connectionState = newState
        }
    }

    /**
     * Makes this service foreground with a notification showing the given text.
     *
     * @param text notification text, not shown as content text when empty
     */
    private fun makeServiceForeground(text: String = "") {
        // Tapping the notification opens the launch activity of that package.
        val notificationIntent = packageManager.getLaunchIntentForPackage("com.dornevia.pa")
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        startForegroundNotification(NOTIFICATION_ID) {
            setContentIntent(pendingIntent)
            // When the text is empty, no content text is set, but the big-text style is still
            // applied with the empty string.
            if (text.isNotEmpty()) {
                setContentText(text)
            }
            setStyle(NotificationCompat.BigTextStyle().bigText(text))
            setColor(this@LocationService.getColor(R.color.notification_icon_color))
            setSmallIcon(R.drawable.ic_notification)
        }
    }

    /**
     * Decides which notification text should be shown based on current [connectionState] of both hearing aids.
     *
     * @param event connection state of both hearing aids
     */
    private fun updateNotificationText(event: ConnectionState?) {
        // Builds one line per side, using the same localized labels for each state; single-aid
        // states show only one side.
        val text: String? = when (event) {
            ConnectionState.DISCONNECTED -> getString(R.string.discover_both_disconnected)
            ConnectionState.LEFT_OF_TWO -> "${getString(R.string.general_left_ha)}: ${getString(R.string.general_conneted)}\n${getString(
                R.string.general_right_ha
            )}: ${getString(R.string.battery_not_connected)}"
            ConnectionState.RIGHT_OF_TWO -> "${getString(R.string.general_left_ha)}: ${getString(R.string.battery_not_connected)}\n${getString(
                R.string.general_right_ha
            )}: ${getString(R.string.general_conneted)}"
            ConnectionState.TWO_OF_TWO -> "${getString(R.string.general_left_ha)}: ${getString(R.string.general_conneted)}\n${getString(
                R.string.general_right_ha
            )}: ${getString(R.string.general_conneted)}"
            ConnectionState.LEFT_OF_ONE -> "${getString(R.string.general_left_ha)}: ${getString(R.string.general_conneted)}"
            ConnectionState.RIGHT_OF_ONE -> "${getString(R.string.general_right_ha)}: ${getString(R.string.general_conneted)}"
            else -> null
        }
        // Any state not listed above falls back to the both-disconnected text.
        return makeServiceForeground(text ?: getString(R.string.discover_both_disconnected))
    }

    /**
     * Decides which notification text should be shown based on current connection step.
     *
     * @param event connection step
     */
    private fun updateNotificationText(event: ConnectionFlowState?) {
        // Only these two steps change the notification; every other step maps to 0 and leaves it
        // as it is.
        val textResId = when (event) {
            ConnectionFlowState.ATTEMPTING_TO_CONNECT -> R.string.discover_both_disconnected
            ConnectionFlowState.NO_HEARING_AIDS -> R.string.discover_both_disconnected
            else -> 0
        }
        return if (textResId == 0) {
            //No updates.
        } else {
            makeServiceForeground(text = getString(textResId))
        }
    }

    /**
     * Failures that are not ApiException are dropped, and updates are not requested.
     */
    private fun handleFailure(exception: Exception) {
        if (exception is ApiException) {
            resolveApiError(exception)
        }
    }

    /**
     * The permission is checked inside, so the lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    private fun handleLocationSuccessful(locationSettingsResponse: LocationSettingsResponse) {
        if (PermissionUtils.hasFineLocation(this)) {
            // Set before the request completes, so later start commands skip startLocationUpdates.
            requestingLocationUpdates = true
            locationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    private fun resolveApiError(apiException: ApiException) {
        // Without a foreground activity no dialog is shown, and nothing retries later.
        val currentActivity = simpleActivityLifecycleListener.currentActivity ?: return

        val statusCode = apiException.statusCode
        // Only RESOLUTION_REQUIRED is handled; every other status code is ignored.
        when (statusCode) {
            // Location settings are not satisfied, but this can be fixed
            // by showing the user a dialog.
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                // Show the dialog by calling startResolutionForResult().
                val rae = apiException as? ResolvableApiException
                // If the exception is not resolvable, the safe cast yields null and nothing is
                // started.
                rae?.startResolutionForResult(
                    currentActivity,
                    REQUEST_CODE_RESOLUTION
                )
            } catch (sie: IntentSender.SendIntentException) {
            }
        }
    }

    /**
     * Requests location updates from the FusedLocationApi. Note: we don't call this unless location
     * runtime permission has been granted.
     */
    private fun startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        settingsClient.checkLocationSettings(locationSettingsRequest)
            .addOnFailureListener {
                // A failed settings check leaves requestingLocationUpdates false, so the next
                // start command tries again.
                handleFailure(it)
            }
            .addOnSuccessListener { locationSettingsResponse ->
                handleLocationSuccessful(locationSettingsResponse)
            }
    }

    /**
     * Without fine location, only the bare foreground notification is posted; with it, the styled
     * notification is posted with empty text.
     */
    private fun startServiceAsForeground() {
        if (!PermissionUtils.hasFineLocation(this)) {
            startForegroundCompat(NOTIFICATION_ID)
        } else {
            makeServiceForeground()
        }
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    private fun stopLocationUpdates() {
        // The flag stays true until removal completes.
        locationProviderClient.removeLocationUpdates(locationCallback)
            .addOnCompleteListener {
                requestingLocationUpdates = false
            }
    }
}
