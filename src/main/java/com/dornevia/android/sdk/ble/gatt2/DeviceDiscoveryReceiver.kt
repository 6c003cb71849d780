/*
 * Listens for Bluetooth discovery broadcasts and passes qualifying devices, with their names, to a
 * FwuBleTransport through requestValue. A device qualifies when its name contains "tv play",
 * ignoring case, or when the intent carries a BleDevice under the SDK's own extra key.
 */
package com.dornevia.android.sdk.ble.gatt2

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dornevia.android.sdk.scan.FwuBleTransport
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble2.DefaultBleDevice

private val TAG: String = DeviceDiscoveryReceiver::class.java.simpleName

class DeviceDiscoveryReceiver(private val callback: FwuBleTransport) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            BluetoothDevice.ACTION_FOUND -> {
                val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                val remoteBleDevice: BleDevice? =
                    when {
                        // The name check comes first, so a matching system device wins over any
                        // SDK extra in the same intent.
                        device?.name?.contains("tv play", ignoreCase = true) == true -> {
                            "Device Found | device name: ${device.name}".run {
                                Log.d(TAG, this)
                            }
                            DefaultBleDevice(device)
                        }
                        // Reached when the system device or its name is null, or when the name
                        // does not match.
                        intent.hasExtra("com.dornevia.android.sdk.device.EXTRA_DEVICE")
                        -> intent.getParcelableExtra("com.dornevia.android.sdk.device.EXTRA_DEVICE")
                        else
                        -> null
                    }
                if (remoteBleDevice != null) callback.requestValue(remoteBleDevice.name!!, remoteBleDevice)
            }
        }
    }
}
