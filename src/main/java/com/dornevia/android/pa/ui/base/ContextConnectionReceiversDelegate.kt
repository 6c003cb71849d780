/*
 * Ties the connection receivers to a lifecycle: they are registered on each resume in the order
 * secondary, primary, location, and unregistered on pause in the same order. A single shared
 * receiver forwards every received intent to the callback's `startIntent`. The two delivery paths
 * differ only in whether a thrown failure propagates.
 */
package com.dornevia.android.pa.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ContextConnectionReceiversDelegate(
    val activity: Context,
    callback: NavigationCallbacks
) : ConnectionReceiverRegistrar(activity.applicationContext, callback), LifecycleObserver {

    /**
     * `createStateReceiver` returns this one instance each time.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {

        private fun dispatchIntent(intent: Intent) {
            try {
                callback.startIntent(intent)
            } catch (t: Throwable) {
                // Any failure, including errors, is printed and swallowed, so it does not escape
                // `onReceive`.
                t.printStackTrace()
            }
        }

        // Delivers directly while the activity is at least created, otherwise swallows any failure
        override fun onReceive(context: Context?, intent: Intent) {
            when {
                // `activity` is typed as `Context`, so only an `AppCompatActivity` has a lifecycle
                // state to check. Any other context takes the guarded path.
                activity is AppCompatActivity && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) -> callback.startIntent(intent)
                else -> dispatchIntent(intent)
            }
        }
    }

    override fun createStateReceiver(): BroadcastReceiver = receiver

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerBroadcastReceivers() {
        registerSecondaryReceiver()
        registerPrimaryReceiver()
        registerLocationReceiver()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregisterBroadcastReceivers() {
        unregisterSecondaryReceiver()
        unregisterPrimaryReceiver()
        unregisterLocationReceiver()
    }
}
