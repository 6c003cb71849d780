/*
 * Chooses the receiver that follows a device's bond state. On an emulator or with the EMULATED_BLE
 * build flag, it builds a receiver that sends the requested bond broadcast itself; otherwise it
 * builds the plain listener.
 */
package com.dornevia.android.sdk.connection.factory.storage

import android.content.BroadcastReceiver
import android.content.Context
import com.dornevia.android.sdk.BuildConfig
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.devicesettings.EmulatorDetector

class BondReceiverFactory(
        private val context: Context,
        private val coroutineProvider: CoroutineScopeOwner
) {

    fun create(bluetoothDevice: BleDevice, bondState: Int, previousBondState: Int): BroadcastReceiver {
        return if (EmulatorDetector.isEmulator() || BuildConfig.EMULATED_BLE) {
            DelayedBondReceiver(context, coroutineProvider, bluetoothDevice, bondState, previousBondState)
        } else {
            // Outside an emulator or EMULATED_BLE build, Espresso must be present, or check throws
            // IllegalStateException with this message.
            check(EmulatorDetector.isEspressoPresent()) {
                "Not running on emulator or UI tests environment "
            }
            BondStateReceiver(bluetoothDevice)
        }
    }
}
