/*
 * Asks a device to restart in a given firmware mode over the BLE session and confirms the mode it
 * came up in. The firmware type is read only after the session reports connection state 2 and
 * service discovery, and a mismatch throws.
 */
package com.dornevia.android.sdk.pafirmwareupdate.callback

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck
import com.dornevia.android.sdk.pafirmwareupdate.ota.OtaCommands

class BleRebootRequester(private val bleNetwork: DeviceSession) : FirmwareUpdateCallback {
    override suspend fun requestReboot(deviceId: String, mode: String, versionCheck: FirmwareVersionCheck) {

        // The result is not checked; the reboot is requested either way
        sendModeCommand(deviceId, mode)
        bleNetwork.awaitConnectionState(deviceId, 2)
        bleNetwork.awaitServicesDiscovered(deviceId)

        // Check if we have started in the right mode
        val firmwareId = versionCheck.getFirmwareType()
        if (firmwareId != mode) {
            throw IllegalStateException("Firmware id read $firmwareId doesn't match in expected mode $mode")
        }
    }

    private fun sendModeCommand(deviceId: String, mode: String): Boolean {
        // Only "ota" sends the status request; any other mode, such as "mmfw", sends the abort
        // command.
        return if (mode == "ota") {
            bleNetwork.enqueueRequest(OtaCommands.requestStatus(deviceId))
        } else {
            bleNetwork.enqueueRequest(OtaCommands.abortUpdate(deviceId))
        }
    }
}
