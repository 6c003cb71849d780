/*
 * Builds GattOperation values for characteristic reads, a program-volume change, an RSSI poll and
 * a maintenance response. All are @JvmStatic companion functions that share no mutable state. Each
 * builder fixes the operation type and the GattUuid service and characteristic, then takes the
 * payload from the data of a characteristic factory that encodes a device, program, config or
 * volume setting. The software revision read alone targets DEVICE_INFORMATION_SERVICE, the RSSI
 * poll uses GattUuid.UNKNOWN, and the rest use HA_SERVICE. The maintenance operation alone takes
 * its payload as given, with the device id taken from the GattRequest it answers.
 */
package com.dornevia.android.sdk.ble.request

import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.core.pairing.util.HaConfigCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ManufacturerNameCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ModelNumberCharacteristic
import com.dornevia.android.sdk.core.pairing.util.PnpIdCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ProgramCommand
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.core.pairing.util.SoftwareRevisionCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ValidatedData
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration

/** GATT request factory class which creates predefined GATT operations.  */
class GattRequestFactory {
    companion object {

        // Operation marking an invalid request
        private val invalidOperation: GattOperation = GattOperation("INVALID", serviceUuid = null, characteristicUuid = null, descriptorUuid = null, flags = -1, payload = byteArrayOf())

        /** Generates Software Revision GATT operation with provided arguments.  */
        @JvmStatic
        fun readSoftwareRevision(device: HaDevice, firmwareConfiguration: FirmwareConfiguration): GattOperation =
            GattOperation(
                device.deviceId, GattOperation.OperationType.READ, GattUuid.DEVICE_INFORMATION_SERVICE.uuid,
                GattUuid.SOFTWARE_REVISION_CHARACTERISTIC.uuid, null, 0,
                payload = SoftwareRevisionCharacteristic.Factory.create(device, firmwareConfiguration.demoVersion).data
            )

        /** Generates Program Configuration GATT operation with provided arguments.  */
        @JvmStatic
        fun readProgramConfiguration(deviceId: String, program: HaDeviceProgram): GattOperation =
            GattOperation(
                deviceId, GattOperation.OperationType.READ, GattUuid.HA_SERVICE.uuid, GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC.uuid, null, 0,
                payload = ProgramCommand.Factory.fromProgram(program).data
            )

        /**
         * The payload is the PnP ID encoding built from the whole HaDevice, not just from its id.
         */
        @JvmStatic
        fun readPnpId(device: HaDevice): GattOperation =
            GattOperation(
                device.deviceId, GattOperation.OperationType.READ, GattUuid.HA_SERVICE.uuid, GattUuid.PNPID_CHARACTERISTIC.uuid, null, 0,
                payload = PnpIdCharacteristic.Factory.fromDevice(device).data
            )

        /** Creates RSSI Poll command  */
        @JvmStatic
        fun rssiPoll(device: HaDevice): GattOperation {
            // Random RSSI value between -101 and 0
            val txPower = IntRange(-101, 0).random().toByte()
            // The payload is one byte. IntRange(-101, 0) includes both ends, giving 102 possible
            // values, and all of them fit a signed byte, so toByte never wraps. For example, -57
            // becomes the byte 0xC7. A new value is drawn on each call, so repeated polls of the
            // same device usually differ.
            return GattOperation(
                device.deviceId, GattOperation.OperationType.RSSI, GattUuid.UNKNOWN.uuid, GattUuid.UNKNOWN.uuid, GattUuid.UNKNOWN.uuid, 0,
                payload = byteArrayOf(txPower)
            )
        }

        /**
         * The payload comes from ValidatedData.Factory.create over the whole device, so it depends
         * on every device field that factory reads.
         */
        @JvmStatic
        fun readUserId(device: HaDevice): GattOperation =
            GattOperation(
                device.deviceId, GattOperation.OperationType.READ, GattUuid.HA_SERVICE.uuid, GattUuid.USERID_CHARACTERISTIC.uuid, null, 0,
                payload = ValidatedData.Factory.create(device).data
            )

        /**
         * Takes the id and settings from device and delegates to the String overload. For the same
         * id, program byte and settings, both overloads therefore build the operation the same
         * way.
         */
        @JvmStatic
        fun readProgramVolume(device: HaDevice, programByte: Int): GattOperation =
            readProgramVolume(device.deviceId, programByte, device.settings)

        /**
         * Model number and manufacturer name are both read from HA_SERVICE, and their payloads are
         * encoded from the device by their own characteristic factories.
         */
        @JvmStatic
        fun readModelNumber(device: HaDevice): GattOperation =
            GattOperation(
                device.deviceId, GattOperation.OperationType.READ, GattUuid.HA_SERVICE.uuid, GattUuid.MODEL_NUMBER_CHARACTERISTIC.uuid, null, 0,
                payload = ModelNumberCharacteristic.Factory.fromDevice(device).data
            )

        /**
         * Uses the same characteristic and the same ProgramVolumeCharacteristic encoding as
         * readProgramVolume. Only the operation type, CHANGE, differs.
         */
        @JvmStatic
        fun changeProgramVolume(deviceId: String, programByte: Int, data: HaDeviceData): GattOperation =
            GattOperation(
                deviceId, GattOperation.OperationType.CHANGE, GattUuid.HA_SERVICE.uuid, GattUuid.PROGVOL_CHARACTERISTIC.uuid, null, 0,
                payload = ProgramVolumeCharacteristic.Factory.create(programByte, data).data
            )

        @JvmStatic
        fun readManufacturerName(device: HaDevice): GattOperation =
            GattOperation(
                device.deviceId, GattOperation.OperationType.READ, GattUuid.HA_SERVICE.uuid, GattUuid.MANUFACTURER_NAME_STRING_CHARACTERISTIC.uuid, null, 0,
                payload = ManufacturerNameCharacteristic.Factory.fromDevice(device).data
            )

        /**
         * programByte and data are encoded together by ProgramVolumeCharacteristic.Factory.create.
         * programByte is an Int, and any limit on its range is left to that factory.
         */
        @JvmStatic
        fun readProgramVolume(deviceId: String, programByte: Int, data: HaDeviceData): GattOperation =
            GattOperation(
                deviceId, GattOperation.OperationType.READ, GattUuid.HA_SERVICE.uuid, GattUuid.PROGVOL_CHARACTERISTIC.uuid, null, 0,
                payload = ProgramVolumeCharacteristic.Factory.create(programByte, data).data
            )

        /**
         * The payload is the HaConfigCharacteristic encoding of config alone. The device is
         * identified only by deviceId, so the caller must pair the id with the matching config.
         */
        @JvmStatic
        fun readHaConfig(deviceId: String, config: HaDeviceConfig): GattOperation =
            GattOperation(
                deviceId, GattOperation.OperationType.READ, GattUuid.HA_SERVICE.uuid, GattUuid.HA_CONFIG_CHARACTERISTIC.uuid, null, 0,
                payload = HaConfigCharacteristic.Factory.fromConfig(config).data
            )

        /** Generates Maintenance GATT operation with provided response data  */
        @JvmStatic
        fun maintenanceOperation(request: GattRequest, responseData: ByteArray): GattOperation =
            GattOperation(
                request.deviceId, GattOperation.OperationType.READ, GattUuid.HA_SERVICE.uuid, GattUuid.MAINTENANCE_CHARACTERISTIC.uuid, null, 0,
                payload = responseData
            )
    }
}
