/*
 * Builds the GATT requests that read and write characteristics of the HA_SERVICE service. The
 * class fixes the service UUID and takes the characteristic as a GattUuid. Its companion object
 * holds static builders that choose the access type, the characteristic and the payload. Payloads
 * come from ProgramVolumeCharacteristic, ProgramCommand or DevicePacket, or are assembled inline.
 * Most program and volume writes also carry a WriteRequestFilter keyed on the packet's status
 * byte, often together with the caller's acceptance predicate. toString gives a readable form and
 * names the opcode of writes to the program/volume characteristic.
 */
package com.dornevia.android.sdk.ble.request

import android.bluetooth.BluetoothGattDescriptor
import com.dornevia.android.sdk.ble.DeviceFilter
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.GattRequest.AccessType
import com.dornevia.android.sdk.ble.RetryPolicy
import com.dornevia.android.sdk.ble.gatt.RetryPolicyImpl
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.core.pairing.filter.WriteRequestFilter
import com.dornevia.android.sdk.core.pairing.util.ProgramCommand
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.u.p0.e.packet.DevicePacket
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import java.util.UUID
import java.util.function.Predicate
import kotlin.math.floor

/**
 * Every request targets GattUuid.HA_SERVICE; only the characteristic's uuid is forwarded.
 * Arguments are reordered for GattRequest, with data and timeoutMillis passed last. By default a
 * request is a READ with no descriptor, no payload and a timeout of 0. Each instance gets its own
 * default RetryPolicyImpl.
 */
class HaServiceRequest(
    deviceId: String,
    method: AccessType = AccessType.READ,
    characteristic: GattUuid,
    descriptorUuid: UUID? = null,
    data: ByteArray? = null,
    acceptancePredicate: Predicate<ByteArray>? = null,
    timeoutMillis: Long = 0,
    retryPolicy: RetryPolicy = RetryPolicyImpl(),
    responseFilter: DeviceFilter? = null
) : GattRequest(
    deviceId,
    method,
    GattUuid.HA_SERVICE.uuid,
    characteristic.uuid,
    descriptorUuid,
    acceptancePredicate,
    retryPolicy,
    responseFilter,
    data,
    timeoutMillis
) {
    /**
     * Used only for logging. Codes without a label print as signed decimals: 0x06 gives
     * "UNKNOWN_(6)", and 0x81 becomes -127 through toInt, giving "UNKNOWN_(-127)".
     */
    private fun opcodeName(opcode: Byte) : String = when (opcode.toInt()) {
        0x01 -> "PROGRAM_CHANGE"
        0x02 -> "SOUND_MIXER"
        0x03 -> "VOLUME_CHANGE"
        0x04 -> "MUTE"
        0x05 -> "FINETUNING"
        0x07 -> "PERSONAL_PROGRAM_CHANGE"
        0x08 -> "PERSONAL_PROGRAM_REMOVE"
        0x0A -> "TV_UNPAIR"
        0x0B -> "TV_PAIR"
        0x0C -> "SET_VOLUME"
        0x10 -> "BLUETOOTH_OFF"
        else -> "UNKNOWN_(${opcode.toInt()})"
    }

    /**
     * Applies only to WRITEs on PROGVOL_CHARACTERISTIC and reads the first payload byte as the
     * opcode; a null payload prints "opcode=null, ". The trailing ", " lets the result sit
     * directly before "values=" in toString; for any other request it adds nothing.
     */
    private fun describeOpcode() = if (GattUuid.PROGVOL_CHARACTERISTIC.uuid == characteristicUuid && accessType == AccessType.WRITE)
        "opcode=${this.value?.let { opcodeName(it[0]) }}, "
    else ""

    /**
     * UUIDs are rendered through GattUuid.fromUUID(...).toString(false), and contentToString
     * prints a null payload as "null". timeoutMillis is shown under the label delay.
     */
    override fun toString(): String {
        return "HaServiceRequest(deviceId='$deviceId', method=$accessType, service=${GattUuid.fromUUID(serviceUuid)
            .toString(false)}, characteristic=${GattUuid.fromUUID(characteristicUuid).toString(false)}, ${describeOpcode()}values=${this.value.contentToString()}, retryPolicy=$retryPolicy, delay=$timeoutMillis)"
    }

    companion object FACTORY {
        /**
         * The standard Bluetooth Client Characteristic Configuration Descriptor (0x2902) on the
         * base UUID.
         */
        val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        @JvmStatic
        fun createReadProgramVolume(deviceId: String): GattRequest {
            return HaServiceRequest(
                deviceId,
                AccessType.READ,
                GattUuid.PROGVOL_CHARACTERISTIC
            )
        }

        @JvmStatic
        fun createReadProgramConfiguration(deviceId: String): GattRequest {
            return HaServiceRequest(
                deviceId,
                AccessType.READ,
                GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC
            )
        }

        @JvmStatic
        fun createReadUserId(deviceId: String): GattRequest {
            return HaServiceRequest(
                deviceId,
                AccessType.READ,
                GattUuid.USERID_CHARACTERISTIC
            )
        }

        /**
         * Writes the status-query payload with no acceptance predicate and no response filter.
         */
        @JvmStatic
        fun createWriteDefaultProgramVolume(deviceId: String): GattRequest {
            val data = ProgramVolumeCharacteristic.Factory.fromStatusQuery().data
            return HaServiceRequest(
                deviceId,
                AccessType.WRITE,
                GattUuid.PROGVOL_CHARACTERISTIC,
                data = data
            )
        }

        /**
         * A DESCRIPTOR_WRITE of ENABLE_NOTIFICATION_VALUE to the CCCD of PROGVOL_CHARACTERISTIC,
         * which switches that characteristic's notifications on at the device.
         */
        @JvmStatic
        fun createEnableNotification(deviceId: String): GattRequest {
            return HaServiceRequest(
                deviceId,
                AccessType.DESCRIPTOR_WRITE,
                GattUuid.PROGVOL_CHARACTERISTIC,
                descriptorUuid = CCCD_UUID,
                data = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            )
        }

        /**
         * Personal programs are sent as a full program packet with a 400 ms timeout. Other
         * programs send only programKey.toByte() with timeout 0. Either way, the response filter
         * is keyed on the packet's statusByte.
         */
        @JvmStatic
        fun createWriteProgram(
            deviceId: String,
            program: HaDeviceProgram, acceptancePredicate : Predicate<ByteArray>
        ): GattRequest {
            // Changed only in the personal-program branch, so plain program switches keep the
            // default 0.
            var responseTimeout = 0L
            val packet = when {
                program.hasPersonalProgramKey() -> {
                    responseTimeout = 400
                    ProgramVolumeCharacteristic.Factory.fromProgram(program)
                }
                else -> ProgramVolumeCharacteristic.Factory.fromValue(program.programKey.toByte())
            }
            return HaServiceRequest(
                deviceId,
                AccessType.WRITE,
                GattUuid.PROGVOL_CHARACTERISTIC,
                data = packet.data, acceptancePredicate = acceptancePredicate,
                responseFilter = WriteRequestFilter(deviceId, packet.statusByte),
                timeoutMillis = responseTimeout
            )
        }

        /**
         * No acceptance predicate or response filter is set. This builder passes 5 and 200 to
         * RetryPolicyImpl instead of using its defaults, and sets a 200 ms timeout.
         */
        @JvmStatic
        fun createWriteProgramConfiguration(deviceId: String, byte: Byte): GattRequest {
            val packet = ProgramCommand.Factory.fromByte(byte)
            return HaServiceRequest(
                deviceId,
                AccessType.WRITE,
                GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC,
                data = packet.data,
                acceptancePredicate = null,
                retryPolicy = RetryPolicyImpl(5, 200),
                timeoutMillis = 200
            )
        }

        @JvmStatic
        fun createReadHaConfig(deviceId: String): GattRequest {
            return HaServiceRequest(
                deviceId,
                AccessType.READ,
                GattUuid.HA_CONFIG_CHARACTERISTIC
            )
        }

        /**
         * The byte address becomes a word address through integer division, so the low two bits
         * are dropped (address 6 gives word 1). For address 4660: word 1165, msb 4, lsb 141,
         * giving a payload of [0x04, 0x8D, data...].
         */
        @JvmStatic
        fun createWriteMaintenance(deviceId: String, address: Int, data: ByteArray): GattRequest {
            val addressDivided = address / 4
            val lsb = addressDivided % 256
            val msb = floor((addressDivided / 256).toDouble()).toInt()
            val valuesWithAddress = ByteArray(data.size + 2).also {
                // Word address (byte address / 4), high byte first, followed by the data
                it[0] = msb.toByte()
                // toByte keeps only the low 8 bits of each half, so words of 65536 and above lose
                // their high bits.
                it[1] = lsb.toByte()

                // All of data is copied after the two address bytes; an empty array yields just
                // the address.
                System.arraycopy(data, 0, it, 2, data.size)
            }

            return HaServiceRequest(
                deviceId,
                AccessType.WRITE,
                GattUuid.MAINTENANCE_CHARACTERISTIC,
                data = valuesWithAddress
            )
        }

        /**
         * Every Int setting is narrowed with toByte, keeping the low 8 bits (200 is sent as -56),
         * and tcMode is sent as 1 or 0. The response filter is keyed on the first payload byte
         * rather than statusByte, and the default timeout of 0 is kept.
         */
        @JvmStatic
        fun createWriteFineTuning(
            deviceId: String,
            bass: Int,
            treble: Int,
            noiseReduction: Int,
            tinnituRelief: Int,
            fineTuning: IntArray,
            program: Byte,
            tcMode: Boolean, acceptancePredicate: Predicate<ByteArray>
        ): GattRequest {
            val packet = ProgramVolumeCharacteristic.Factory.fromFineTuning(
                bass.toByte(),
                treble.toByte(),
                noiseReduction.toByte(),
                tinnituRelief.toByte(),
                fineTuning,
                program,
                if (tcMode) 1.toByte() else 0.toByte()
            )
            return HaServiceRequest(
                deviceId,
                AccessType.WRITE,
                GattUuid.PROGVOL_CHARACTERISTIC,
                data = packet.data,
                acceptancePredicate = acceptancePredicate,
                responseFilter = WriteRequestFilter(deviceId, packet.data[0].toInt())
            )
        }

        /**
         * Unlike createWriteProgram, this builder needs no HaDeviceProgram. Personal keys go
         * through fromSetting and all others through fromValue, both using programId.toByte().
         */
        @JvmStatic
        fun createWriteProgramById(
            deviceId: String,
            programId: Int,
            acceptancePredicate: Predicate<ByteArray>
        ): GattRequest {
            val packet: ProgramVolumeCharacteristic = when {
                HaDeviceProgram.isPersonalProgramKey(programId) -> ProgramVolumeCharacteristic.Factory.fromSetting(programId.toByte())
                else -> ProgramVolumeCharacteristic.Factory.fromValue(programId.toByte())
            }
            return HaServiceRequest(
                deviceId,
                AccessType.WRITE,
                GattUuid.PROGVOL_CHARACTERISTIC,
                data = packet.data,
                acceptancePredicate = acceptancePredicate,
                responseFilter = WriteRequestFilter(deviceId, packet.statusByte)
            )
        }

        /**
         * All programs go in one packet. No acceptance predicate is given, so only the response
         * filter applies.
         */
        @JvmStatic
        fun createWritePrograms(
            deviceId: String,
            ts3Programs: List<HaDeviceProgram>
        ): GattRequest {
            val packet = ProgramVolumeCharacteristic.Factory.fromPrograms(ts3Programs)
            return HaServiceRequest(
                deviceId,
                AccessType.WRITE,
                GattUuid.PROGVOL_CHARACTERISTIC,
                data = packet.data,
                responseFilter = WriteRequestFilter(deviceId, packet.statusByte)
            )
        }

        /**
         * Both the payload and the filter's device id come from the HaDevice, so this builder
         * takes no separate deviceId.
         */
        @JvmStatic
        fun createWriteDeviceProgram(
            device: HaDevice,
            programId: Int,
            acceptancePredicate: Predicate<ByteArray>
        ): GattRequest {
            val packet = DevicePacket().buildBasic(device, programId.toByte())
            return HaServiceRequest(
                device.deviceId,
                AccessType.WRITE,
                GattUuid.PROGVOL_CHARACTERISTIC,
                data = packet.data,
                acceptancePredicate = acceptancePredicate,
                responseFilter = WriteRequestFilter(device.deviceId, packet.statusByte)
            )
        }

        /**
         * Setting, value and the tChange flag (1 or 0) are narrowed to bytes. The filter is keyed
         * on the first payload byte.
         */
        @JvmStatic
        fun createWriteDeviceSetting(
            device: HaDevice,
            setting: Int,
            settingValue: Int,
            tChange: Boolean,
            acceptancePredicate: Predicate<ByteArray>
        ): GattRequest {
            val data = DevicePacket().buildShort(
                device,
                setting.toByte(),
                settingValue.toByte(),
                (if (tChange) 1 else 0).toByte()
            ).data
            return HaServiceRequest(
                device.deviceId,
                AccessType.WRITE,
                GattUuid.PROGVOL_CHARACTERISTIC,
                data = data,
                acceptancePredicate = acceptancePredicate,
                responseFilter = WriteRequestFilter(device.deviceId, data[0].toInt())
            )
        }

        /**
         * Here the acceptance predicate may be null, unlike in the other device builders.
         */
        @JvmStatic
        fun createWriteDeviceVolume(
            device: HaDevice,
            volume: Int,
            step: Int,
            side: Byte,
            tChange: Boolean,
            disableAGC: Boolean,
            acceptancePredicate: Predicate<ByteArray>?
        ): GattRequest {
            val tc = if (tChange) 1.toByte() else 0.toByte()
            // When disableAGC is true, 0 is sent in place of device.settingsCode; otherwise
            // settingsCode is narrowed with toByte.
            val device_config = if (disableAGC) 0.toByte() else device.settingsCode.toByte()
            val packet = DevicePacket().buildFull(
                device,
                volume.toByte(), step.toByte(), side, tc, device_config
            )
            return HaServiceRequest(
                device.deviceId,
                AccessType.WRITE,
                GattUuid.PROGVOL_CHARACTERISTIC,
                data = packet.data,
                acceptancePredicate = acceptancePredicate,
                responseFilter = WriteRequestFilter(device.deviceId, packet.statusByte)
            )
        }

        /**
         * The fine-tuning values go to buildFinetuned as given, without narrowing here. The filter
         * uses packet.statusByte.
         */
        @JvmStatic
        fun createWriteDeviceFineTuning(
            device: HaDevice,
            finetuning: IntArray,
            acceptancePredicate: Predicate<ByteArray>
        ): GattRequest {
            val packet = DevicePacket().buildFinetuned(device, finetuning)
            return HaServiceRequest(
                device.deviceId,
                AccessType.WRITE,
                GattUuid.PROGVOL_CHARACTERISTIC,
                data = packet.data,
                acceptancePredicate = acceptancePredicate,
                responseFilter = WriteRequestFilter(device.deviceId, packet.statusByte)
            )
        }
    }
}
