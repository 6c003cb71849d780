package com.dornevia.android.pa.observable

import androidx.lifecycle.LiveData
import com.dornevia.android.pa.observable.base.BaseInteractor
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.BinauralConnection

class SimpleConnectionStateInteractor(dorneviaSdk: DorneviaSdk) : BaseInteractor(dorneviaSdk) {

    fun startBleScan(): Unit = dorneviaSdk.deviceModeController.startScan()

    fun isBleAvailable(): Boolean = dorneviaSdk.deviceService.isBleAvailable

    fun connectOrDisconnect() {
        dorneviaSdk.run {
            // In demo mode the current connection is dropped first. connect then runs in both
            // cases.
            if (demoSpecification.isActive) disconnect()
            deviceModeController.connect()
        }
    }

    override fun disconnect() = dorneviaSdk.deviceModeController.disconnect()

    fun isConnectedToSingleDevice() =
        dorneviaSdk.deviceService.run {
            // Requires exactly one known device as well as the one-of-two connection state.
            BinauralConnection.oneOfTwoConnected(connectionState) && allDevices.size == 1
        }

    val bleAdapterAvailability: LiveData<Boolean>
        get() = dorneviaSdk.deviceService.bleAdapterAvailability
}
