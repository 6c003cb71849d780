/*
 * Maps a HaDevice to an UpdateStatus by comparing its versions with two firmware configuration
 * entries, looked up by byte keys 25 and 26. A missing entry, or a development version in the
 * first entry, gives None; otherwise it reports AppUpdate, FirmwareUpdate or UpToDate.
 */
package com.dornevia.android.sdk.devicesettings

import androidx.arch.core.util.Function
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration

open class FirmwareUpdateChecker(
    private val firmwareConfiguration: FirmwareConfiguration
) : Function<HaDevice, UpdateStatus> {
    override fun apply(device: HaDevice): UpdateStatus {
        val appConfiguration = firmwareConfiguration.firmwareConfigurations[25.toByte()] ?: return UpdateStatus.None
        val mmfwConfiguration = firmwareConfiguration.firmwareConfigurations[26.toByte()] ?: return UpdateStatus.None
        // Version summary of the app configuration and the device; built but not used
        "${appConfiguration.version.versionString} ${device.mmfwVersion?.versionString}"
        // The newer test runs first, so a device whose mmfw is newer than one entry while its
        // otafw is older than the other reports AppUpdate.
        return if (appConfiguration.version.isDevelopment()) {
            UpdateStatus.None
        } else if (
            isNewerThan(device, appConfiguration.version, mmfwConfiguration.version, 1)
        ) {
            UpdateStatus.AppUpdate
        } else if (
            isNewerThan(device, appConfiguration.version, mmfwConfiguration.version, -1)
        ) {
            UpdateStatus.FirmwareUpdate
        } else {
            UpdateStatus.UpToDate
        }
    }

    /**
     * With operand 1 this tests for newer and with -1 for older, matching only a compareTo result
     * equal to operand; a null or development mmfwVersion makes it false.
     */
    private fun isNewerThan(input: HaDevice, appVersion: DeviceSoftwareRev, mmfwVersion: DeviceSoftwareRev, operand: Int): Boolean {
        return (
            (input.mmfwVersion != null && input.mmfwVersion!!.compareTo(appVersion) == operand)
                    || (input.otafwVersion != null && input.otafwVersion!!.compareTo(mmfwVersion) == operand)
            ) &&
            (input.mmfwVersion != null && !input.mmfwVersion!!.isDevelopment())
    }
}
