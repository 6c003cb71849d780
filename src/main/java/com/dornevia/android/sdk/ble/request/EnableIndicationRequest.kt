/*
 * Builds requests against the Generic Attribute service. The one ready-made form writes the
 * enable-indication value to the client configuration descriptor of the Service Changed
 * characteristic, with a 500 ms timeout. The constructor defaults to a read with no descriptor or
 * value and a fresh RetryPolicyImpl, so direct callers must supply everything a descriptor write
 * needs.
 */
package com.dornevia.android.sdk.ble.request

import android.bluetooth.BluetoothGattDescriptor
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.GattRequest.AccessType
import com.dornevia.android.sdk.ble.GattRequest.AccessType.DESCRIPTOR_WRITE
import com.dornevia.android.sdk.ble.GattRequest.AccessType.READ
import com.dornevia.android.sdk.ble.RetryPolicy
import com.dornevia.android.sdk.ble.gatt.RetryPolicyImpl
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.demo.ble.GattUuid.CLIENT_CONFIGURATION_DESCRIPTOR
import com.dornevia.android.sdk.demo.ble.GattUuid.GENERIC_ATTR_SERVICE
import com.dornevia.android.sdk.demo.ble.GattUuid.SERVICE_CHANGED_CHARACTERISTIC
import java.util.UUID
import kotlin.jvm.JvmStatic

class EnableIndicationRequest(
    deviceId: String,
    method: AccessType = READ,
    characteristic: GattUuid,
    descriptorUuid: UUID? = null,
    value: ByteArray? = null,
    timeoutMillis: Long = 0,
    retryPolicy: RetryPolicy = RetryPolicyImpl()
) : GattRequest(deviceId, method, GENERIC_ATTR_SERVICE.uuid, characteristic.uuid, descriptorUuid, null, retryPolicy, null, value = value, timeoutMillis = timeoutMillis) {

    companion object {
        /**
         * Positional arguments fill method, characteristic, descriptorUuid, value and
         * timeoutMillis in that order, while the retry policy keeps its default RetryPolicyImpl.
         */
        @JvmStatic
        fun create(deviceId: String): GattRequest = EnableIndicationRequest(deviceId, DESCRIPTOR_WRITE, SERVICE_CHANGED_CHARACTERISTIC, CLIENT_CONFIGURATION_DESCRIPTOR.uuid, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, 500)
    }
}
