/*
 * Declares the SDK's Parcelable view of a Bluetooth device: name, class identifier, bond state and
 * address. The default connectGatt throws IllegalStateException, directing callers to the
 * adapter's connectGatt.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.content.Context
import android.os.Parcelable
import androidx.annotation.IntRange

interface BleDevice : Parcelable {
    fun connectGatt(
        context: Context,
        autoConnect: Boolean,
        callback: BluetoothGattCallback,
        transport: Int
    ): BluetoothGatt {
        throw IllegalStateException(
            "Use BleAdapter.connectGatt() instead"
        )
    }

    /**
     * Accepted values run from BOND_NONE to BOND_BONDED.
     */
    fun setBondState(
        @IntRange(from = BluetoothDevice.BOND_NONE.toLong(), to = BluetoothDevice.BOND_BONDED.toLong())
        bondState: Int
    )

    val name: String?
    val bluetoothClass: ConnectionIdProvider

    val bondState: Int
    val address: String
}
