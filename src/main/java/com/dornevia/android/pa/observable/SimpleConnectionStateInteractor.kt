/*
 * Offers simple connection controls over the SDK: it starts the device mode controller,
 * disconnects, and reports Bluetooth and session state.
 */
package com.dornevia.android.pa.observable

import androidx.lifecycle.LiveData
import com.dornevia.android.pa.observable.base.BaseInteractor
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.oneOfTwoConnected

class SimpleConnectionStateInteractor(dorneviaSdk: DorneviaSdk) : BaseInteractor(dorneviaSdk) {

    fun startBleScan(): Unit = dorneviaSdk.deviceModeController.start()

    /**
     * Only an explicit false counts as unavailable, so a null state reads as available.
     */
    fun isBleAvailable(): Boolean = dorneviaSdk.activeDeviceService.bluetoothState.value != false

    fun connectOrDisconnect() {
        dorneviaSdk.run {
            // In demo mode the SDK is disconnected before the controller is started again.
            if (demoSpecification.isEnabled) disconnect()
            deviceModeController.start()
        }
    }

    override fun disconnect() = dorneviaSdk.deviceModeController.disconnect()

    fun isConnectedToSingleDevice() =
        dorneviaSdk.activeDeviceService.run {
            sessionState.oneOfTwoConnected() && models.size == 1
        }

    val bleAdapterAvailability: LiveData<Boolean>
        get() = dorneviaSdk.activeDeviceService.bluetoothState
}
