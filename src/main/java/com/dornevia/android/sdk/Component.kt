package com.dornevia.android.sdk

import com.dornevia.android.sdk.core.pairing.factory.PairingCallback
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.firmware.FirmwareObserver

/**
 * The active services are the same types that ModuleInjector's setUnit, setOptions and
 * setProvider take.
 */
interface Component {
    val activeDeviceService: HearingAidManagerApi
    val activeTs3DeviceService: FirmwareObserver
    val activeInAppPairingManager: PairingCallback
    fun start()

    fun enterDemoMode()

    fun resume()

    fun exitDemoMode()

    fun disconnect()
}
