/*
 * Reacts to ACTION_FOUND broadcasts by passing the found device to the emulated adapter's forget
 * method. Other actions, broadcasts without extras and devices that are not BleDevice instances
 * are ignored.
 */
package com.dornevia.android.sdk.connection.factory.storage

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble.emulated.EmulatedBleAdapter

class FoundDeviceReceiver(private val adapter: EmulatedBleAdapter) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        // Here the intent is non-null, unlike in the other receivers, but its extras may still be
        // absent.
        val bundle = intent.extras ?: return

        when (intent.action) {
            BluetoothDevice.ACTION_FOUND -> handleFoundDevice(bundle)
            else -> return
        }
    }

    private fun handleFoundDevice(bundle: Bundle) {
        // A broadcast without one of the SDK's devices (none, or the platform's own BluetoothDevice)
        // is ignored.
        val btDevice = bundle[BluetoothDevice.EXTRA_DEVICE] as? BleDevice ?: return
        adapter.forget(btDevice)
    }
}
