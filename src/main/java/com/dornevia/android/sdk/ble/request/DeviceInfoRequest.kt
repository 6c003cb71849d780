/*
 * Builds read requests for characteristics of the Device Information service. The class fixes the
 * service, the READ access type and a zero timeout. The companion's factory methods pick which
 * characteristic a request targets and return it typed as the GattRequest base.
 */
package com.dornevia.android.sdk.ble.request

import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.GattRequest.AccessType.READ
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.demo.ble.GattUuid.DEVICE_INFORMATION_SERVICE
import com.dornevia.android.sdk.demo.ble.GattUuid.MANUFACTURER_NAME_STRING_CHARACTERISTIC
import com.dornevia.android.sdk.demo.ble.GattUuid.MODEL_NUMBER_CHARACTERISTIC
import com.dornevia.android.sdk.demo.ble.GattUuid.PNPID_CHARACTERISTIC
import com.dornevia.android.sdk.demo.ble.GattUuid.SOFTWARE_REVISION_CHARACTERISTIC
import kotlin.jvm.JvmStatic

/**
 * Descriptor UUID and value are passed as null because a plain characteristic read carries
 * neither, so the characteristic is the only thing that differs between instances.
 */
class DeviceInfoRequest(
    deviceId: String,
    characteristic: GattUuid
) : GattRequest(deviceId, READ, DEVICE_INFORMATION_SERVICE.uuid, characteristic.uuid, null, value = null, timeoutMillis = 0L) {

    companion object {
        @JvmStatic
        fun createManufacturerName(deviceId: String): GattRequest = DeviceInfoRequest(deviceId, MANUFACTURER_NAME_STRING_CHARACTERISTIC)

        @JvmStatic
        fun createModelNumber(deviceId: String): GattRequest = DeviceInfoRequest(deviceId, MODEL_NUMBER_CHARACTERISTIC)

        @JvmStatic
        fun createPnpId(deviceId: String): GattRequest = DeviceInfoRequest(deviceId, PNPID_CHARACTERISTIC)

        @JvmStatic
        fun createSoftwareRevision(deviceId: String): GattRequest = DeviceInfoRequest(deviceId, SOFTWARE_REVISION_CHARACTERISTIC)
    }
}
