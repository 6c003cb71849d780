/*
 * Parcelable BleDevice backed by a platform BluetoothDevice. Address and class wrapper are
 * captured at construction, while name and bond state are read from the wrapped device on every
 * access. Equality, hashing, toString and describeContents all defer to the wrapped device, so two
 * wrappers of equal devices act as one key in sets and maps. Opening a GATT connection or setting
 * the bond state here throws IllegalStateException.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.content.Context
import kotlinx.parcelize.Parcelize

@Parcelize
internal class DefaultBleDevice(var wrapped: BluetoothDevice) : BleDevice {
    override val address: String = wrapped.address
    override val bluetoothClass: ConnectionIdProvider = BluetoothClassWrapper(wrapped.bluetoothClass)

    override val name: String?
        get() = wrapped.name
    override val bondState: Int
        get() = wrapped.bondState

    override fun connectGatt(
        context: Context,
        autoConnect: Boolean,
        callback: BluetoothGattCallback,
        transport: Int
    ): BluetoothGatt {
        throw IllegalStateException(
            "Use BleAdapter.connectGatt() instead"
        )
    }

    override fun setBondState(bondState: Int) {
        throw IllegalStateException(
            "Only BleAdapter can update bondState of a BleDevice"
        )
    }

    override fun describeContents(): Int = wrapped.describeContents()

    override fun hashCode(): Int {
        return wrapped.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is DefaultBleDevice && wrapped == other.wrapped
    }

    override fun toString(): String {
        return wrapped.toString()
    }
}
