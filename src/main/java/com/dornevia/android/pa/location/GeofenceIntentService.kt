/*
 * Runs geofence intents on the IntentService worker thread by passing them to an injected
 * LocationEventHandler, which also owns receivers that live from the start command until
 * onDestroy.
 */
package com.dornevia.android.pa.location

import android.app.IntentService as BaseIntentService
import android.content.Intent
import dagger.android.AndroidInjection

class GeofenceIntentService : BaseIntentService(TAG) {

    lateinit var geofenceDelegate: LocationEventHandler

    companion object {
        private val TAG = GeofenceIntentService::class.java.simpleName
    }

    /**
     * Injection must come first, because the lateinit handler is used by every later callback and
     * throws if it is unset.
     */
    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        geofenceDelegate.unregisterReceivers()
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent is ignored.
        intent?.let(geofenceDelegate::handleGeofenceIntent)
    }

    /**
     * Receivers are registered on every start command, before super queues the intent for
     * onHandleIntent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        geofenceDelegate.registerReceivers(this)
        return super.onStartCommand(intent, flags, startId)
    }
}
