/*
 * Builds one DefaultFirmwareVersionCheck per device id and gives every checker the same
 * DeviceSession, parsers and FirmwareConfiguration that this factory holds. Only the device id
 * varies between checkers, so all of their BLE queries go through the one session.
 */
package com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.factory.OtaResponseParser

class DefaultFirmwareVersionCheckFactory(private val bleNetwork: DeviceSession,
                                           private val firmwareBleReadResponseMapper: OtaResponseParser,
                                           private val maintenanceDataMapper: MaintenanceResponseParser,
                                           private val firmwareConfiguration: FirmwareConfiguration) : FirmwareVersionCheck.FirmwareVersionCheckFactory {

    /**
     * A new checker is returned on each call, even for a repeated device id; none is cached.
     */
    override fun createFirmwareVersionCheck(deviceId: String): FirmwareVersionCheck {
        return DefaultFirmwareVersionCheck(
            deviceId,
            bleNetwork,
            firmwareBleReadResponseMapper,
            maintenanceDataMapper,
            firmwareConfiguration
        )
    }
}
