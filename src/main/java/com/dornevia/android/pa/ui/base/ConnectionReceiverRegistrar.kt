/*
 * Registers and unregisters three broadcast receivers on the given context and forwards each
 * broadcast to a NavigationCallbacks method. Connection broadcasts go to startIntent, Bluetooth
 * state broadcasts go to startIntentForResult, and a location provider change finishes the screen.
 * The intent filters come from BaseFragment. Subclasses can swap the first two receivers through
 * primaryReceiver and createStateReceiver. Each register or unregister call asks these methods
 * again, so they must return the same instance every time. Unregistering goes through
 * unregisterReceiverQuietly.
 */
package com.dornevia.android.pa.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.dornevia.android.pa.util.unregisterReceiverQuietly

open class ConnectionReceiverRegistrar(val context: Context, val callback: NavigationCallbacks) {


    private val secondaryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            callback.startIntentForResult(intent)
        }
    }


    /**
     * Returns connectionReceiver; an override must likewise return one stable instance.
     */
    open fun primaryReceiver() : BroadcastReceiver = connectionReceiver

    /**
     * The base version hands state intents to startIntentForResult. An override must return a
     * stable instance, as registration and unregistration each call this.
     */
    open fun createStateReceiver() : BroadcastReceiver = secondaryReceiver

    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A null action becomes an empty string, so the check below simply fails.
            val action:String = intent.action ?: ""
            if(action == LocationManager.PROVIDERS_CHANGED_ACTION){
                callback.finishScreen()
            }
        }
    }



    private val connectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            callback.startIntent(intent)
        }
    }


    fun registerPrimaryReceiver() {
        // Unregister with unregisterPrimaryReceiver from the same object, since both calls must
        // see the same receiver.
        context.registerReceiver(primaryReceiver(), BaseFragment.connectedFilter)
    }
    fun registerSecondaryReceiver() {
        context.registerReceiver(createStateReceiver(), BaseFragment.bluetoothStateFilter)
    }
    fun registerLocationReceiver() {
        context.registerReceiver(locationReceiver, BaseFragment.locationProvidersFilter)
    }

    fun unregisterPrimaryReceiver() {
        context.unregisterReceiverQuietly(primaryReceiver())
    }

    fun unregisterSecondaryReceiver() {
        context.unregisterReceiverQuietly(createStateReceiver())
    }

    fun unregisterLocationReceiver() {
        context.unregisterReceiverQuietly(locationReceiver)
    }
}
