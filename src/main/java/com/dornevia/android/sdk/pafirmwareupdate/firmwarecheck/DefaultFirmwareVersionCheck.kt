/*
 * Decides whether a connected device needs firmware updates by querying it over BLE and comparing
 * its versions with the configured targets. Each query is a two-step exchange on the shared
 * DeviceSession: a request command is sent, then the maintenance characteristic is read. The
 * answer is decoded by the OTA parser and then by the maintenance parser into a DeviceSoftwareRev.
 * The shared-firmware check reads the OTA version first and reports an update as needed outright
 * when that version is below FirmwareConstants.defaultVersion. Missing configuration, absent
 * payloads and unexpected response types end in exceptions rather than a false result.
 */
package com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.ParsedData
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConstants
import com.dornevia.android.sdk.pafirmwareupdate.factory.BleResponseMapping
import com.dornevia.android.sdk.pafirmwareupdate.factory.OtaResponseParser
import com.dornevia.android.sdk.pafirmwareupdate.ota.OtaCommands
import com.dornevia.android.sdk.pafirmwareupdate.ota.OtaTransfer
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Default checker for firmware updates. Communicates with the device
 * to obtain necessary information for doing so.
 */
@ExperimentalUnsignedTypes
@ExperimentalCoroutinesApi
internal class DefaultFirmwareVersionCheck(private val deviceId: String,
                                           private val bleNetwork: DeviceSession,
                                           private val bleReadResponseMapper: OtaResponseParser,
                                           private val maintenanceDataMapper: MaintenanceResponseParser,
                                           private val configuration: FirmwareConfiguration) : FirmwareVersionCheck {

    override suspend fun isSharedFirmwareUpdateNeeded(): Boolean {

        if (!isFirmwareVersionSupported()) {
            // If a firmware version is not supported by SDK, we should request a firmware update it.
            return true
        }

        // Only reached when the OTA version is at least the minimum, so this path makes two device
        // round trips; a missing key-41 configuration throws from error() only after both reads.
        val sharedFwVersion = readSharedFirmwareVersion()

        "Shared Fw Version $sharedFwVersion"

        // 41 is the shared firmware type
        return (configuration.firmwareConfigurations[41.toByte()]
                ?: error("Unable to Find Configuration for Shared FW")).version.let {
            // Needed only when compareTo returns exactly -1; any other result, such as 0 for equal
            // versions, gives false.
            sharedFwVersion.compareTo(it) == -1
        }


    }

    /**
     * The configuration is looked up before any BLE traffic, so a missing type-26 entry throws
     * without contacting the device.
     */
    override suspend fun isOtaUpdateNeeded(): Boolean {

        // 26 is the OTA firmware type
        val otaFWConfig = (
                configuration.firmwareConfigurations[26.toByte()]
                        ?: error("Missing firmware configuration for FIRMWARE_TYPE_OTA")
                )

        val currentVersion = readOtaVersion()
        // Unlike the shared check, no minimum-version shortcut is applied here; only the
        // configured OTA version is compared.
        val isNeeded = currentVersion.compareTo(otaFWConfig.version) == -1

        "Current OTA Version is ${currentVersion.versionString}  IsUpdateNeeded"


        return isNeeded
    }

    /**
     * Sends the device-info request, then reads the maintenance characteristic and turns the
     * decoded type byte into a short name; every unrecognised case throws instead of returning.
     */
    override suspend fun getFirmwareType(): String {

        requestFirmwareTypePayload()

        val operation = bleNetwork.fetchResult(OtaTransfer.Factory.readMaintenance(deviceId))

        operation.payload?.let {
            // Payload bytes are reinterpreted as unsigned because the maintenance parser takes
            // UByte values, e.g. a byte of -1 becomes 255.
            val data = maintenanceDataMapper.apply(it.map { i -> i.toUByte() })

            // Either response shape is accepted: a FirmwareId supplies its idNumber and a
            // FirmwareVersionData its typeValue.
            val id =  when (data) {

                is ParsedData.FirmwareId -> {
                    data.idNumber
                }
                is ParsedData.FirmwareVersionData -> {
                    data.typeValue
                }
                else -> {
                    error("Illegal Maintenance Request")
                }
            }

            // The same byte 26 that keys the OTA configuration yields "ota" here.
            return when (id) {
                26.toByte() -> "ota"
                34.toByte() -> "otau"
                25.toByte() -> "mmfw"
                else -> {
                    error("Unknown FW Type")
                }
            }
        } ?: error("No payload found for read firmware type request for $deviceId")
    }

    private suspend fun isFirmwareVersionSupported(): Boolean {
        val currentVersion = readOtaVersion()
        return isVersionAtLeastMinimum(currentVersion)
    }

    private suspend fun requestOtaVersionPayload(): GattOperation {
        return bleNetwork.fetchResult(
                OtaCommands.requestTypeVersion(
                        deviceId,
                        26.toByte()
                )
        )
    }

    /**
     * The requestTypeVersion result is discarded; the version is taken from the maintenance read
     * that follows, so the two calls stay in this order.
     */
    private suspend fun readOtaVersion(): DeviceSoftwareRev {

        requestOtaVersionPayload()

        val operation = bleNetwork.fetchResult(OtaTransfer.Factory.readMaintenance(deviceId))

         // The cast throws ClassCastException if the parser returns anything but a
         // ReadVersionResult; the shared-firmware read expects ReadTypeResult instead.
         val versionData = (bleReadResponseMapper.apply(operation) as BleResponseMapping.ReadVersionResult).versionData

        return parseFirmwareVersion(versionData)
    }

    private suspend fun readSharedFirmwareVersion(): DeviceSoftwareRev {

        requestSharedFirmwarePayload()

        val operation = bleNetwork.fetchResult(OtaTransfer.Factory.readMaintenance(deviceId))

        val versionData = (bleReadResponseMapper.apply(operation) as BleResponseMapping.ReadTypeResult).versionData

        return parseFirmwareVersion(versionData)

    }

    private suspend fun requestFirmwareTypePayload(): GattOperation {
        return bleNetwork.fetchResult(
                OtaCommands.requestDeviceInfo(deviceId)
        )
    }

    private suspend fun requestSharedFirmwarePayload(): GattOperation {
        return bleNetwork.fetchResult(
                OtaCommands.requestTypeVersion(
                        deviceId,
                        41.toByte()
                )
        )
    }

    /**
     * Second decoding stage: the version bytes from the OTA parser are run through the maintenance
     * parser, which must yield FirmwareVersionData or the cast throws. Only the major, minor and
     * revision numbers are kept, and typeValue is dropped.
     */
    private fun parseFirmwareVersion(data: List<Byte>): DeviceSoftwareRev {

        (maintenanceDataMapper.apply(data.map { it.toUByte() }) as ParsedData.FirmwareVersionData).let {

            "Found firmware version data: $it"

            return DeviceSoftwareRev(
                    it.majorNumber,
                    it.minorNumber,
                    it.revisionNumber
            )
        }

    }

    /**
     * True for any compareTo result other than -1, so a version equal to
     * FirmwareConstants.defaultVersion counts as supported.
     */
    private fun isVersionAtLeastMinimum(version: DeviceSoftwareRev): Boolean {
        return version.compareTo(FirmwareConstants.defaultVersion) != -1
    }
}
