/*
 * Mirrors bond-state updates from the SDK's bond action broadcast onto one BleDevice. onReceive
 * filters by action, and handleBondState filters by device address, then unregisters the receiver
 * once bonding ends.
 */
package com.dornevia.android.sdk.connection.factory.storage

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.util.unregisterSafely

class BondStateReceiver(private val device: BleDevice): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Broadcasts without extras are dropped before the action is checked.
        val bundle = intent?.extras ?: return
        
        when (intent.action) {
            "com.dornevia.android.sdk.device.ACTION_BOND_DEVICE" -> handleBondState(context, bundle)
            else -> return
        }
    }

    private fun handleBondState(context: Context, bundle: Bundle) {
        val bondState = bundle.getInt("com.dornevia.android.sdk.device.EXTRA_BONDING_STATE")
        val device = bundle["com.dornevia.android.sdk.device.EXTRA_DEVICE"] as BleDevice
        
        // Broadcasts about other devices are ignored, so each instance follows only the device it
        // was built with.
        if (device.address != this.device.address) return
        
        this.device.setBondState(bondState)
        
        // Do it only after state is set successfully
        if (bondState == BluetoothDevice.BOND_NONE || bondState == BluetoothDevice.BOND_BONDED) {
            // BOND_BONDING is intermediate and keeps the receiver registered; only BOND_NONE or
            // BOND_BONDED ends listening.
            context.unregisterSafely(this)
        }
    }
}
