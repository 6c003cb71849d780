/*
 * Emulates a Bluetooth device for demo mode, identified only by its address. Only the address is
 * parceled; bond state, name and class are rebuilt from their initializers whenever an instance is
 * created, including from a parcel.
 */
package com.dornevia.android.sdk.ble.emulated

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.content.Context
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble2.ConnectionObserver
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A mocked Ble device to be used for demo purposes.
 */
@Parcelize
public class EmulatedBluetoothDevice(

    override val address: String,
) : BleDevice {

    /**
     * Starts at 10, the value of BluetoothDevice.BOND_NONE; setBondState overwrites it, but a copy
     * restored from a parcel starts at 10 again.
     */
    @IgnoredOnParcel
    private var bond: Int = 10

    public override val bondState: Int
        get() = bond

    public override fun setBondState(bondState: Int) {
        bond = bondState
    }

    /**
     * Built from this instance's hashCode when it is created.
     */
    @IgnoredOnParcel
    public override val name: String = "emulatedDevice:${this.hashCode()}"

    @IgnoredOnParcel
    public override val bluetoothClass: FixedConnectionId = FixedConnectionId(
                17936,
                17936
        )

    public fun attachSocketFactory(bleSocketFactory: ConnectionObserver) = Unit

    /**
     * Delegates to the BleDevice default for connectGatt.
     */
    public override fun connectGatt(context: Context, autoConnect: Boolean, callback: BluetoothGattCallback, transport: Int): BluetoothGatt =
            super.connectGatt(context, autoConnect, callback, transport)

    companion object
}
