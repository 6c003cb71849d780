/*
 * Builds the fixed lists of GATT requests for one device id and hands them out by request type
 * through get. Type 0 is the full sequence: PnP ID and manufacturer name, then the startup
 * sequence, the reads and the configuration requests. Type 1 is a short identity read, type 3 is
 * only the configuration pair, and type 4 is only the reads. The init check makes construction
 * fail unless the program configuration read comes last in the configuration list.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.ble.request.DeviceInfoRequest
import com.dornevia.android.sdk.ble.request.DeviceRequestFactory
import com.dornevia.android.sdk.pafirmwareupdate.ota.OtaCommands

internal open class DefaultRequestSet(deviceId: String) : RequestSet {
    companion object

    private val firmwareUpdate: DeviceRequestFactory = DeviceRequestFactory.create()

    /**
     * The startup requests come from OtaCommands.buildSequence for this device id and the byte 26.
     */
    private val startupRequests: List<GattRequest> = OtaCommands.buildSequence(deviceId, 26.toByte())

    private val readRequests: List<GattRequest> = listOf(
        DeviceInfoRequest.createSoftwareRevision(deviceId),
        DeviceInfoRequest.createModelNumber(deviceId),
        firmwareUpdate.deviceInfoRequest(deviceId),
        firmwareUpdate.defaultRequest(deviceId)
    )

    // The program configuration request has to stay last, see init
    private val configurationRequests: List<GattRequest> = listOf(
        firmwareUpdate.configurationRequest(deviceId),
        firmwareUpdate.programConfigurationRequest(deviceId)
    )

    /**
     * Type 0 order is PnP ID, manufacturer name, startup sequence, reads, then configuration, so the program
     * configuration request is also last here.
     */
    private val allRequests: List<GattRequest> = listOf(
        DeviceInfoRequest.createPnpId(deviceId),
        DeviceInfoRequest.createManufacturerName(deviceId)
    ) + startupRequests + readRequests + configurationRequests

    /**
     * Only PnP ID, software revision and model number are read here, with no configuration
     * requests.
     */
    private val programRequests: List<GattRequest> =listOf(
        DeviceInfoRequest.createPnpId(deviceId),
        DeviceInfoRequest.createSoftwareRevision(deviceId),
        DeviceInfoRequest.createModelNumber(deviceId)
    )

    /**
     * This block runs after all the property initializers above because it is declared after them,
     * so get(3) already sees a filled configurationRequests. If the block were moved above those
     * properties, get would read an uninitialized list. A failed require throws
     * IllegalArgumentException from the constructor.
     */
    init {
        require(get(3).last().characteristicUuid == GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC.uuid)  {
            "PROGRAM_CONFIGURATION_CHARACTERISTIC ${GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC.uuid} should always be read last!"
        }
    }

    /**
     * Types 0, 1, 3 and 4 each return the same list instance on every call. Any other value,
     * including 2, throws IllegalStateException through error.
     */
    override fun get(type: Int): List<GattRequest> {
        return when (type) {
            0 -> allRequests
            1 -> programRequests
            3 -> configurationRequests
            4 -> readRequests
            else -> error("Unknown request set for type: $type")
        }
    }
}
