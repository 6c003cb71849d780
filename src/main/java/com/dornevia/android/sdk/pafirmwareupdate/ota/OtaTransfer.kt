/*
 * Builds the GATT requests for the firmware update. OtaTransfer fixes the service to HA_SERVICE
 * and leaves the response filter and handler null, so the requests differ only in access type,
 * characteristic, optional descriptor, payload, timeout and retry policy. The companion Factory
 * makes one request per command. It writes fixed control bytes to the control or maintenance
 * characteristics, raw blocks to the data characteristic, and the indication value to the client
 * configuration descriptor. Two factory methods return HaServiceRequest rather than OtaTransfer,
 * and requestTypeVersion validates its type id through buildTypeRequest first.
 */
package com.dornevia.android.sdk.pafirmwareupdate.ota

import android.bluetooth.BluetoothGattDescriptor
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.GattRequest.AccessType
import com.dornevia.android.sdk.ble.RetryPolicy
import com.dornevia.android.sdk.ble.gatt.RetryPolicyImpl
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.ble.request.HaServiceRequest
import com.dornevia.android.sdk.core.pairing.util.BaseCharacteristic
import com.dornevia.android.sdk.core.pairing.util.MaintenanceCharacteristic
import java.util.UUID

/**
 * The uuid parameter becomes the descriptor UUID, and only enableIndications sets it. Every
 * factory method except sendData and enableIndications keeps the defaults of timeoutMillis 0 and
 * RetryPolicyImpl().
 */
internal open class OtaTransfer(
    deviceId: String,
    method: AccessType = AccessType.WRITE,
    characteristic: GattUuid,
    uuid: UUID? = null,
    value: ByteArray? = null,
    timeoutMillis: Long = 0L,
    retryPolicy: RetryPolicy = RetryPolicyImpl()
) : GattRequest(
    deviceId = deviceId,
    accessType = method,
    serviceUuid = GattUuid.HA_SERVICE.uuid,
    characteristicUuid = characteristic.uuid,
    descriptorUuid = uuid,
    responseFilter = null,
    retryPolicy = retryPolicy,
    handler = null,
    value = value,
    timeoutMillis = timeoutMillis
) {
    internal companion object Factory {
        // Firmware type ids accepted by buildTypeRequest
        private val firmwareTypeIds = listOf(
            0xFF.toByte(), 0x1B.toByte(), 0x1A.toByte(),
            0x19.toByte(), 0x22.toByte(), 0x29.toByte()
        )
        /**
         * Returns the same list, so 0xFF counts as supported here even though buildTypeRequest
         * rejects it in an earlier branch.
         */
        fun getSupportedTypes() = firmwareTypeIds
        @JvmStatic
        fun readMaintenance(deviceId: String): GattRequest = OtaTransfer(
            deviceId,
            AccessType.READ,
            characteristic = GattUuid.MAINTENANCE_CHARACTERISTIC
        )

        @JvmStatic
        fun abortUpdate(deviceId: String): GattRequest = OtaTransfer(
            deviceId,
            AccessType.WRITE,
            characteristic = GattUuid.OTA_CONTROL_TO_DEVICE_CHARACTERISTIC,
            value = byteArrayOf(0xF0.toByte(), 0x0, 0x0)
        )
        @JvmStatic
        fun selectFirmwareType(deviceId: String, typeId: Byte): GattRequest =
            OtaTransfer(
                deviceId,
                AccessType.WRITE,
                uuid = null,
                characteristic = GattUuid.OTA_CONTROL_TO_DEVICE_CHARACTERISTIC,
                value = byteArrayOf(0x3, typeId, 0x0)
            )
        @JvmStatic
        fun startUpdate(deviceId: String): GattRequest =
            OtaTransfer(
                deviceId,
                AccessType.WRITE,
                characteristic = GattUuid.OTA_CONTROL_TO_DEVICE_CHARACTERISTIC,
                value = byteArrayOf(0x1, 0x0, 0x0)
            )
        /**
         * Uses its own short timeout and retry policy, unlike the control writes. The block is
         * written exactly as given, with no splitting or framing done here.
         */
        @JvmStatic
        fun sendData(
            deviceId: String,
            firmwareBlock: ByteArray
        ): GattRequest = OtaTransfer(
            deviceId = deviceId,
            method = AccessType.WRITE,
            characteristic = GattUuid.OTA_DATA_CHARACTERISTIC,
            value = firmwareBlock,
            timeoutMillis = 30L,
            retryPolicy = RetryPolicyImpl(
                30,
                30L
            )
        )
        /**
         * The only request that uses DESCRIPTOR_WRITE with a descriptor UUID. It writes
         * ENABLE_INDICATION_VALUE to the client configuration descriptor of the from-device
         * control characteristic.
         */
        @JvmStatic
        fun enableIndications(deviceId: String): GattRequest =
            OtaTransfer(
                deviceId = deviceId,
                method = AccessType.DESCRIPTOR_WRITE,
                characteristic = GattUuid.OTA_CONTROL_FROM_DEVICE_CHARACTERISTIC,
                uuid = GattUuid.CLIENT_CONFIGURATION_DESCRIPTOR.uuid,
                value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE,
                retryPolicy = RetryPolicyImpl(
                    5,
                    500L
                ),
                timeoutMillis = 500L
            )
        /**
         * Writes the caller's bytes unchanged to the same to-device control characteristic that
         * abortUpdate, selectFirmwareType and startUpdate use.
         */
        @JvmStatic
        fun sendControl(
            deviceId: String,
            firmwareBlock: ByteArray
        ): GattRequest = OtaTransfer(
            deviceId,
            AccessType.WRITE,
            characteristic = GattUuid.OTA_CONTROL_TO_DEVICE_CHARACTERISTIC,
            value = firmwareBlock
        )
        @JvmStatic
        fun requestStatus(deviceId: String): GattRequest =
            OtaTransfer(
                deviceId,
                AccessType.WRITE,
                characteristic = GattUuid.MAINTENANCE_CHARACTERISTIC,
                value = byteArrayOf(0x44)
            )
        @JvmStatic
        fun requestDeviceInfo(deviceId: String) =
            HaServiceRequest(
                deviceId,
                AccessType.WRITE,
                GattUuid.MAINTENANCE_CHARACTERISTIC,
                null,
                byteArrayOf(0x45)
            )
        @JvmStatic
        fun requestTypeVersion(deviceId: String, typeId: Byte) =
            HaServiceRequest(
                deviceId,
                AccessType.WRITE,
                GattUuid.MAINTENANCE_CHARACTERISTIC,
                null,
                buildTypeRequest(typeId).data
            )
        /**
         * The when branches are checked in order, so 0xFF hits the first branch even though it is
         * in firmwareTypeIds. For example, 0x1B yields a MaintenanceCharacteristic with bytes
         * 0x49, 0x1B, while 0x05 fails the membership test and throws.
         */
        @JvmStatic
        fun buildTypeRequest(typeId: Byte): BaseCharacteristic = when (typeId) {
            0xFF.toByte() -> throw IllegalArgumentException(
                "Current firmware does not support reading all firmware types versions "
            )
            !in getSupportedTypes() -> throw IllegalArgumentException(
                "Provided $typeId does not belong to any of firmware type ids."
            )
            else -> MaintenanceCharacteristic(
                byteArrayOf(0x49, typeId)
            )
        }
    }
}
