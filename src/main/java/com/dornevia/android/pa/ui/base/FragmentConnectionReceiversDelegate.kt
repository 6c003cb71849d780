/*
 * Lifecycle events drive the delegate. ON_RESUME registers four receivers on the fragment's
 * context, and ON_PAUSE unregisters the same four, so no broadcast sent while the fragment is
 * paused is delivered. receiver() builds each receiver once and keeps it in a field, which makes
 * the instance unregistered the same one that was registered.
 */
package com.dornevia.android.pa.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dornevia.android.pa.util.unregisterReceiverQuietly

/**
 * Registers the connection, Bluetooth, airplane-mode and location broadcasts with BaseFragment's
 * filters while the fragment is resumed, and hands each one to [callbacks].
 */
class FragmentConnectionReceiversDelegate(
    private val fragment: Fragment,
    private val callbacks: ConnectionReceiverCallbacks
) : LifecycleObserver {

    /**
     * Implemented by the host. Each method is called from a receiver's onReceive, which for these
     * context registrations without a handler runs on the main thread.
     */
    interface ConnectionReceiverCallbacks {
        fun onConnectionIntentReceived(intent: Intent)
        fun onBluetoothStateIntentReceived(intent: Intent)
        fun onAirplaneModeToggled()
        fun onLocationProvidersIntentReceived(intent: Intent)
    }

    private val connectionReceiver = receiver { callbacks.onConnectionIntentReceived(it) }
    private val bluetoothStateReceiver = receiver { callbacks.onBluetoothStateIntentReceived(it) }
    /**
     * This receiver drops the intent, which is why onAirplaneModeToggled takes no argument.
     */
    private val airplaneModeReceiver = receiver { callbacks.onAirplaneModeToggled() }
    private val locationProvidersReceiver = receiver { callbacks.onLocationProvidersIntentReceived(it) }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerBroadcastReceivers() {
        // requireContext() throws IllegalStateException if the fragment has no context when the
        // event fires.
        fragment.requireContext().apply {
            registerReceiver(connectionReceiver, BaseFragment.connectedFilter)
            registerReceiver(bluetoothStateReceiver, BaseFragment.bluetoothStateFilter)
            registerReceiver(airplaneModeReceiver, BaseFragment.airplaneModeFilter)
            registerReceiver(locationProvidersReceiver, BaseFragment.locationProvidersFilter)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregisterBroadcastReceivers() {
        // unregisterReceiverQuietly unregisters, ignoring a receiver that is not registered.
        fragment.requireContext().apply {
            unregisterReceiverQuietly(connectionReceiver)
            unregisterReceiverQuietly(bluetoothStateReceiver)
            unregisterReceiverQuietly(airplaneModeReceiver)
            unregisterReceiverQuietly(locationProvidersReceiver)
        }
    }

    /**
     * Wraps the lambda in an anonymous BroadcastReceiver that ignores the context and forwards the
     * intent unchanged.
     */
    private fun receiver(onIntent: (Intent) -> Unit) = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) = onIntent(intent)
    }
}
