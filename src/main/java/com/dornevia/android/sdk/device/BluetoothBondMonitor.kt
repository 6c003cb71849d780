package com.dornevia.android.sdk.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter

/**
 * BluetoothBondMonitor holds the intent filter for Bluetooth bond state changes.
 */
class BluetoothBondMonitor(context: Context) : ManagerBase {

    companion object {
        /**
         * Built once and shared by every instance; it matches both the system bond state broadcast
         * and the custom bond action.
         */
        private val INTENT_FILTER = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction("com.dornevia.android.sdk.device.ACTION_BOND_DEVICE")
        }
    }
}
