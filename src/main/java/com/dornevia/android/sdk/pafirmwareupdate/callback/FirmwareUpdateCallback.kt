package com.dornevia.android.sdk.pafirmwareupdate.callback

import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck

/**
 * Firmware update callback, invoked when a firmware update is required.
 */
interface FirmwareUpdateCallback {
    /**
     * Reboots the device into the given mode and checks the firmware it then reports; throws
     * IllegalStateException when that firmware is not the requested mode.
     */
    @Throws(IllegalStateException::class)
    suspend fun requestReboot(deviceId: String, mode: String, versionCheck: FirmwareVersionCheck)
}
