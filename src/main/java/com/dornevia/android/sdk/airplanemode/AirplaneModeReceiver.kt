/*
 * Turns the system airplane-mode broadcast into a Bluetooth state in the shared LiveStateHolder.
 * When airplane mode turns off, an enabled default adapter resets the holder; otherwise the holder
 * gets STATE_OFF. When it turns on, the holder gets the adapter's current state.
 */
package com.dornevia.android.sdk.airplanemode

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dornevia.android.sdk.LiveStateHolder
import com.dornevia.android.sdk.intents.IntentExtras.getSource

internal class AirplaneModeReceiver(private val listener: LiveStateHolder) : BroadcastReceiver() {

    companion object {
        private const val airplaneModeState = "state"
    }

    override fun onReceive(context: Context, intent: Intent) {
        "onReceive() | ${getSource(intent)}"
        // A null action becomes an empty string, which matches no branch, so the broadcast is
        // ignored.
        val action = intent.action ?: ""
        when (action) {
            Intent.ACTION_AIRPLANE_MODE_CHANGED ->
                if (intent.hasExtra(airplaneModeState)) {
                    val isAirplaneModeEnabled = intent.getBooleanExtra(airplaneModeState, false)
                    if (!isAirplaneModeEnabled) {
                        val adapter = BluetoothAdapter.getDefaultAdapter()
                        if (adapter != null && adapter.isEnabled) {
                            listener.reset()
                        } else {
                            listener.setState(BluetoothAdapter.STATE_OFF)
                        }
                    } else {
                        // A device with no Bluetooth adapter reports STATE_OFF here.
                        listener.setState(BluetoothAdapter.getDefaultAdapter()?.state ?: BluetoothAdapter.STATE_OFF)
                    }
                }
        }
    }
}
