/*
 * Builds the characteristics the emulator returns for reads and writes, using an HaDevice as the
 * emulated device's state. Reads are dispatched by characteristic UUID to the SDK's characteristic
 * factories. Writes pass the device, the written bytes and a prepared response to a command class
 * chosen by the first byte. Every response is a fresh characteristic holding the built data,
 * attached to a new service with the caller's service UUID and wrapped as a GattCharacteristic.
 * Firmware versions stored on the device feed the maintenance read that answers version requests.
 */
package com.dornevia.android.sdk.ble.emulator

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.ble.gatt.GattCharacteristicWrapper
import com.dornevia.android.sdk.write.ConditionalCommand
import com.dornevia.android.sdk.write.ModeSwitchCommand
import com.dornevia.android.sdk.write.ProgramDataCommand
import com.dornevia.android.sdk.write.ProgramReplaceCommand
import com.dornevia.android.sdk.write.ProgramUpdateCommand
import com.dornevia.android.sdk.write.RawWriteCommand
import com.dornevia.android.sdk.write.ResetCommand
import com.dornevia.android.sdk.write.SettingsCommand
import com.dornevia.android.sdk.write.SingleByteCommand
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.core.pairing.util.BaseCharacteristic
import com.dornevia.android.sdk.core.pairing.util.HaConfigCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ManufacturerNameCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ModelNumberCharacteristic
import com.dornevia.android.sdk.core.pairing.util.OtaControlFromDeviceCharacteristic
import com.dornevia.android.sdk.core.pairing.util.PnpIdCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ProgramCommand
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.core.pairing.util.MaintenanceCharacteristic
import com.dornevia.android.sdk.core.pairing.util.SoftwareRevisionCharacteristic
import com.dornevia.android.sdk.core.pairing.util.ValidatedData
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData

object EmulatedCharacteristicFactory {
    /**
     * programPointer selects which entry of haDevice.programs a program configuration read
     * returns. runningFirmware defaults to the main firmware, 25, for device info requests.
     * maintenanceRequest defaults to the characteristic's current value, so the bytes set on the
     * maintenance characteristic decide its answer. For example, a request of 'E' yields [0x45,
     * 25].
     */
    fun createCharacteristicResponse(
        service: BluetoothGattService,
        characteristic: BluetoothGattCharacteristic,
        haDevice: HaDevice,
        programPointer: Int,
        runningFirmware: Byte = 25,
        maintenanceRequest: ByteArray? = characteristic.value
    ): GattCharacteristic {
        return when (characteristic.uuid) {
            GattUuid.PNPID_CHARACTERISTIC.uuid -> buildResponseCharacteristic(
                PnpIdCharacteristic.Factory.fromDevice(haDevice),
                service
            )
            GattUuid.OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC.uuid -> buildResponseCharacteristic(
                baseCharacteristic = OtaControlFromDeviceCharacteristic.Factory.empty(),
                service = service
            )
            GattUuid.MODEL_NUMBER_CHARACTERISTIC.uuid -> buildResponseCharacteristic(
                baseCharacteristic = ModelNumberCharacteristic.Factory.fromDevice(haDevice),
                service = service
            )
            GattUuid.SOFTWARE_REVISION_CHARACTERISTIC.uuid -> buildResponseCharacteristic(
                baseCharacteristic = SoftwareRevisionCharacteristic.Factory.create(haDevice, DeviceSoftwareRev()),
                service = service
            )
            GattUuid.USERID_CHARACTERISTIC.uuid -> buildResponseCharacteristic(
                baseCharacteristic = ValidatedData.Factory.create(haDevice),
                service = service
            )
            GattUuid.HA_CONFIG_CHARACTERISTIC.uuid -> buildResponseCharacteristic(
                baseCharacteristic = HaConfigCharacteristic.Factory.fromConfig(haDevice.config),
                service = service
            )
            GattUuid.MANUFACTURER_NAME_STRING_CHARACTERISTIC.uuid -> buildResponseCharacteristic(
                baseCharacteristic = ManufacturerNameCharacteristic.Factory.fromDevice(haDevice),
                service = service
            )
            GattUuid.PROGVOL_CHARACTERISTIC.uuid -> buildResponseCharacteristic(
                baseCharacteristic = ProgramVolumeCharacteristic.Factory.create(
                    0,
                    haDevice.settings
                ),
                service = service
            )
            GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC.uuid -> buildResponseCharacteristic(
                baseCharacteristic = ProgramCommand.Factory.fromProgram(haDevice.programs[programPointer]),
                service = service
            )
            GattUuid.MAINTENANCE_CHARACTERISTIC.uuid -> buildResponseCharacteristic(
                baseCharacteristic = MaintenanceCharacteristic(versionResponse(maintenanceRequest, haDevice, runningFirmware)),
                service = service
            )
            else -> GattCharacteristicWrapper(
                BluetoothGattCharacteristic(characteristic.uuid, 0, 0).also {
                    // Unknown UUIDs get an empty characteristic with no properties, permissions or
                    // value, still attached to a service with the caller's UUID.
                    BluetoothGattService(service.uuid, 0).addCharacteristic(it)
                }
            )
        }
    }


    /**
     * Returns null unless this is the program volume characteristic. Otherwise its value is
     * copied, so the commands work on their own array, and handed to createWriteResponse, which
     * may also return null.
     */
    fun createProgramVolumeResponse(service: BluetoothGattService, characteristic: GattCharacteristic, haDevice: HaDevice, programPointer: Int): GattCharacteristic? {
        return if (characteristic.uuid == GattUuid.PROGVOL_CHARACTERISTIC.uuid) {
            val byteArray = characteristic.value.copyOf()

            createWriteResponse(service, haDevice, byteArray, programPointer)
        } else null
    }

    /**
     * The response is built from the current settings first. A raw write is applied only when the
     * first byte is 0, and any other first byte returns null. newValues must hold at least one
     * byte, since an empty array throws ArrayIndexOutOfBoundsException.
     */
    fun createValueResponse(service: BluetoothGattService, newValues: ByteArray, device: HaDevice): GattCharacteristic? {
        val response =  buildResponseCharacteristic(
            baseCharacteristic = ProgramVolumeCharacteristic.Factory.create(
                0,
                device.settings
            ),
            service = service
        )
        return if (newValues[0].toInt() == 0) {
            RawWriteCommand(device, newValues).applyRaw(response)
            response
        } else {
            null
        }
    }

    /**
     * Builds a program volume response from the current settings, then lets ResetCommand apply its
     * reset to the device and response. It never returns null.
     */
    fun createStatusResponse(service: BluetoothGattService, device: HaDevice): GattCharacteristic {
        val response = buildResponseCharacteristic(
            baseCharacteristic = ProgramVolumeCharacteristic.Factory.create(
                0,
                device.settings
            ),
            service = service
        )
        ResetCommand(device).applyReset(response)
        return response
    }

    // The first byte selects the command applied to the device; unknown commands leave it unchanged.
    private fun createWriteResponse(service: BluetoothGattService, device: HaDevice, bArray: ByteArray, programPointer: Int): GattCharacteristic? {
        // The response is built from the settings before the command runs, so the command can
        // overwrite its bytes. bArray must not be empty.
        val response = buildResponseCharacteristic(
            baseCharacteristic = ProgramVolumeCharacteristic.Factory.create(
                0,
                device.settings
            ),
            service = service
        )

        // For example, [10, ...] runs ModeSwitchCommand with programPointer as the mode. A first
        // byte of 16 returns null instead of a response, unlike an unknown byte, which returns the
        // unchanged settings.
        when (bArray[0].toInt()) {
            1 -> SingleByteCommand(
                device = device,
                values = bArray
            ).applySingleByte(response)
            12 -> SettingsCommand(
                device = device,
                values = bArray
            ).applySettings(response)
            11 -> ProgramDataCommand(
                device = device,
                values = bArray
            ).applyProgramData(response)
            7 -> ProgramUpdateCommand(
                device = device,
                values = bArray
            ).applyProgramUpdate(response)
            8 -> ProgramReplaceCommand(
                device = device,
                values = bArray
            ).applyProgramReplace(response)
            10 -> ModeSwitchCommand(
                device = device,
                values = bArray,
                mode = programPointer
            ).applyModeSwitch(response)

            16 -> return null
        }
        return response
    }

    fun createConfigResponse(
        service: BluetoothGattService,
        device: HaDevice,
        settings: HaDeviceData
    ): GattCharacteristic {
        val response = buildResponseCharacteristic(
            baseCharacteristic = ProgramVolumeCharacteristic.Factory.create(
                0,
                device.settings
            ),
            service = service
        )

        // Applies the given HaDeviceData through ConditionalCommand on top of a response built
        // from the device's current settings.
        ConditionalCommand(
            device = device,
            settings = settings
        ).applyConditional(response)
        return response
    }

    /** The aid now runs the given version of the main (25) or the OTA (26) firmware. */
    fun storeVersion(device: HaDevice, type: Byte, version: DeviceSoftwareRev) {
        // Any other type is ignored, including 41, the shared firmware that versionResponse reads
        // from the main firmware.
        when (type.toInt()) {
            25 -> device.mmfwVersion = version
            26 -> device.otafwVersion = version
        }
    }

    /**
     * A maintenance read after a version request ('I', firmware type) answers 'I', the type, then
     * major, minor and revision (low byte first) of that firmware in the device (the shared
     * firmware, 41, comes with the main firmware); after a device info request ('E') it answers 'E'
     * and the running firmware, the main firmware (25) in mission mode; anything else reads empty.
     */
    private fun versionResponse(request: ByteArray?, device: HaDevice, runningFirmware: Byte): ByteArray {
        // A device info request needs only its first byte, so it is checked before the length test
        // that version requests need. Null or empty requests fall through to the empty answer.
        if (request != null && request.isNotEmpty() && request[0] == 0x45.toByte()) return byteArrayOf(0x45, runningFirmware)
        if (request == null || request.size < 2 || request[0] != 0x49.toByte()) return ByteArray(0)
        // Example: a request of [0x49, 26] with otafwVersion 2.1, revision 0x0103, answers [0x49,
        // 26, 2, 1, 0x03, 0x01]. An unknown type or a missing version gives an empty array. Major
        // and minor keep only their low 8 bits, and revision keeps its low 16.
        val version = when (request[1].toInt()) {
            25, 41 -> device.mmfwVersion
            26 -> device.otafwVersion
            else -> null
        } ?: return ByteArray(0)
        return byteArrayOf(0x49, request[1], version.major.toByte(), version.minor.toByte(),
            (version.revision and 0xFF).toByte(), (version.revision shr 8).toByte())
    }

    /**
     * Creates a characteristic with no properties or permissions that holds
     * baseCharacteristic.data. It is attached to a new service carrying the caller's service UUID,
     * so the characteristic reports that service, and is read back by UUID before wrapping. The
     * passed service is only read for its UUID and is never modified.
     */
    private fun buildResponseCharacteristic(baseCharacteristic: BaseCharacteristic, service: BluetoothGattService): GattCharacteristic {
        val response = BluetoothGattCharacteristic(
            baseCharacteristic.uuid,
            0,
            0
        ).apply {
            setValue(baseCharacteristic.data)
        }
        return GattCharacteristicWrapper(
            BluetoothGattService(
                service.uuid,
                0
            ).apply {
                addCharacteristic(response)
            }.getCharacteristic(baseCharacteristic.uuid)
        )
    }
}
