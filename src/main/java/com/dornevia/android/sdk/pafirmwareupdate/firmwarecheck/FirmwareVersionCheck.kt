/*
 * Contract for per-device firmware checks: two update-needed questions, a firmware type name, and
 * a factory keyed by device id.
 */
package com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck

interface FirmwareVersionCheck {
    suspend fun isSharedFirmwareUpdateNeeded(): Boolean
    suspend fun isOtaUpdateNeeded(): Boolean
    suspend fun getFirmwareType(): String

    interface FirmwareVersionCheckFactory {
        fun createFirmwareVersionCheck(deviceId: String): FirmwareVersionCheck
    }
}
