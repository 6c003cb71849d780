/*
 * Creates a new FirmwareDataWriter on every call, sharing the held mapper, configuration and
 * session.
 */
package com.dornevia.android.sdk.pafirmwareupdate.timeout

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper

class TransferFactoryImpl(
    private val firmwareBleChangeResponseMapper: ResponseStatusMapper,
    private val bleNetwork: DeviceSession,
    private val firmwareConfiguration: FirmwareConfiguration
) : Transfer.TransferFactory {
    /**
     * The arguments are passed as mapper, configuration, session, deviceId, which differs from the
     * order of this class's constructor.
     */
    override fun create(deviceId: String): Transfer = FirmwareDataWriter(
        firmwareBleChangeResponseMapper,
        firmwareConfiguration,
        bleNetwork,
        deviceId
    )
}
