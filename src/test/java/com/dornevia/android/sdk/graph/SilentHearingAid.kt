package com.dornevia.android.sdk.graph

import android.bluetooth.BluetoothDevice
import com.dornevia.android.sdk.ble.emulated.FixedConnectionId
import com.dornevia.android.sdk.ble2.BleDevice
import kotlinx.parcelize.Parcelize

/** A bonded hearing aid out of reach: the adapter lists it, but it never completes the bond. */
@Parcelize
internal class SilentHearingAid(override val address: String) : BleDevice {
    override val name: String? get() = null
    override val bluetoothClass get() = FixedConnectionId(17936, 17936)
    override val bondState get() = BluetoothDevice.BOND_NONE
    override fun setBondState(bondState: Int) {}
}

