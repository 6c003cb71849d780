/*
 * Implements BleManager by returning the injected ConnectionManager and asking the system
 * BluetoothManager for connection state.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.BluetoothManager
import android.content.Context

internal class BleManagerImpl(
    context: Context,
    private val bleAdapter: ConnectionManager
) :
    BleManager {

    /**
     * Looked up once at construction from the given Context.
     */
    private val bluetoothManager: BluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    override fun getConnectionState(device: BleDevice, profile: Int): Int {
        // Throws ClassCastException for any non-DefaultBleDevice; the cast also smart-casts device
        // so wrapped is reachable.
        device as DefaultBleDevice
        return bluetoothManager.getConnectionState(device.wrapped, profile)
    }

    override fun getAdapter(): ConnectionManager = bleAdapter
}
