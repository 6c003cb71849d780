/*
 * Listener for connection, scan and GATT events, most keyed by device address; onConnected gets
 * the platform BluetoothGatt, while onDisconnected and onScanComplete take nothing.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.BluetoothGatt

interface GattEventListener {
    fun onConnected(gatt: BluetoothGatt)
    fun onDeviceFound(address: String)
    fun onDisconnected()
    fun onScanComplete()
    fun onCharacteristicChanged(address: String)
    fun onDescriptorRead(address: String)
    fun onMtuChanged(address: String)
    fun onRemoteRssiRead(address: String)
    fun onAshaStreaming(address: String)

    companion object
}
