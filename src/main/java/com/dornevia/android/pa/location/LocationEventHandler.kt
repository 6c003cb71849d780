/*
 * Turns geofence and connection broadcasts into app actions. A geofence intent leads to the
 * program whose key is the geofence request id, and that program is passed to the analytics
 * tracker. While the receivers are registered, a broadcast with a disconnected state resumes the
 * SDK's geofence suppression. registerReceivers must run before unregisterReceivers, because the
 * delegate is lateinit.
 */
package com.dornevia.android.pa.location

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.GeofencingEvent
import com.dornevia.android.pa.observable.ConnectionLiveData
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.base.ContextConnectionReceiversDelegate
import com.dornevia.android.pa.ui.base.NavigationCallbacks
import com.dornevia.android.pa.util.PermissionUtils
import com.dornevia.android.sdk.connection2.BinauralConnection

class LocationEventHandler(
    val interactor: DorneviaSdkInteractor,
    val trackerManager: AppAnalyticsTracker
) : NavigationCallbacks {
    private lateinit var receiversDelegate: ContextConnectionReceiversDelegate

    fun unregisterReceivers() {
        receiversDelegate.unregisterBroadcastReceivers()
    }

    fun handleGeofenceIntent(intent: Intent) {
        // A missing event or one with an error ends here with no action.
        val event = GeofencingEvent.fromIntent(intent)
        event?.let {
            val geofenceEvent = if (it.hasError()) {
                null
            } else it

            val list = geofenceEvent?.triggeringGeofences
            // Only the first triggering geofence is handled, even when several fire together.
            val geofence = list?.firstOrNull()
            geofence?.let {
                val requestId = geofence.requestId
                // toInt throws NumberFormatException if the request id is not numeric. The ids set
                // by GeofenceManager are program keys in string form.
                interactor.findProgramById(requestId.toInt())?.apply {
                    trackerManager.launchProgramDetailsUpdate(this)
                }
            }
        }
    }

    fun registerReceivers(context: Context) {
        receiversDelegate =
            ContextConnectionReceiversDelegate(context, this).apply {
                registerBroadcastReceivers()
            }
        val hasPermission = PermissionUtils.hasAnyLocationPermission(context)
        if (hasPermission) {
            ConnectionLiveData(interactor.dorneviaSdk)
        }
    }

    override fun startIntent(intent: Intent) {
        val state = intent.getStringExtra("ExtraConnectionState")
        // Only a DISCONNECTED state acts, and every other state is ignored.
        val connectionState = BinauralConnection.fromString(state)

        if (connectionState == BinauralConnection.DISCONNECTED) {
            interactor.dorneviaSdk.geofenceSuppressionManager.resumeGeofenceSuppression()
        }
    }

    override fun startIntentForResult(intent: Intent) {
        // Nothing
    }

    override fun finishScreen() {
        // Nothing
    }
}
