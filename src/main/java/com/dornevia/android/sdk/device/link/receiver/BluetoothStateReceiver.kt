package com.dornevia.android.sdk.device.link.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dornevia.android.sdk.LiveStateHolder

/**
 * Feeds Bluetooth adapter state changes (ACTION_STATE_CHANGED) into the state holder; turning the
 * adapter on resets the holder.
 */
internal class BluetoothStateReceiver(private val listener: LiveStateHolder) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_STATE_CHANGED) return
        when (val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> listener.reset()
            BluetoothAdapter.ERROR -> Unit
            else -> listener.setState(state)
        }
    }
}
