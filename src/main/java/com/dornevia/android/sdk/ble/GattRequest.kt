/*
 * Describes one GATT operation against a device: the service, the characteristic and an optional
 * descriptor, the kind of access, the payload, and its retry, timeout and response-filter
 * settings. Equality and hashing compare field contents, so two separately built requests with the
 * same fields and the same bytes are equal and collide in hash-based collections.
 */
package com.dornevia.android.sdk.ble

import com.dornevia.android.sdk.ble.gatt.RetryPolicyImpl
import java.util.UUID
import java.util.function.Predicate

open class GattRequest @JvmOverloads constructor(
    open val deviceId: String,
    open val accessType: AccessType = AccessType.READ,
    open val serviceUuid: UUID,
    open val characteristicUuid: UUID,
    open val descriptorUuid: UUID?,
    open val responseFilter: Predicate<ByteArray>? = null,
    open val retryPolicy: RetryPolicy = RetryPolicyImpl(),
    open val handler: DeviceFilter? = null,
    open val value: ByteArray?,
    open val timeoutMillis: Long = 0
) {
    enum class AccessType {
        READ,
        WRITE,
        RSSI,
        DESCRIPTOR_READ,
        DESCRIPTOR_WRITE
    }

    /**
     * Gives -1 when value is null or empty.
     */
    val firstByte: Byte
        get() = value?.firstOrNull() ?: -1

    /**
     * Compares value by array content, not reference. descriptorUuid is compared as well, so requests
     * differing only there are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GattRequest) return false

        if (deviceId != other.deviceId) return false
        if (accessType != other.accessType) return false
        if (serviceUuid != other.serviceUuid) return false
        if (characteristicUuid != other.characteristicUuid) return false
        if (descriptorUuid != other.descriptorUuid) return false
        if (retryPolicy != other.retryPolicy) return false
        if (handler != other.handler) return false
        // Predicate lambdas are compared by identity unless the implementation overrides equals,
        // so requests built with separate filter instances are unequal even when the filters
        // behave the same way.
        if (responseFilter != other.responseFilter) return false
        // Copied into locals because open properties cannot be smart cast; a null value only
        // equals another null value.
        val bytes = value
        val otherBytes = other.value
        if (bytes != null) {
            if (otherBytes == null) return false
            if (!bytes.contentEquals(otherBytes)) return false
        } else if (otherBytes != null) return false
        if (timeoutMillis != other.timeoutMillis) return false

        return true
    }

    /**
     * Hashes the same fields that equals checks, using contentHashCode for value so that equal
     * byte contents give equal hashes, as HashMap and HashSet require; null fields contribute 0.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + accessType.hashCode()
        result = 31 * result + serviceUuid.hashCode()
        result = 31 * result + characteristicUuid.hashCode()
        result = 31 * result + (descriptorUuid?.hashCode() ?: 0)
        result = 31 * result + retryPolicy.hashCode()
        result = 31 * result + (handler?.hashCode() ?: 0)
        result = 31 * result + (responseFilter?.hashCode() ?: 0)
        result = 31 * result + (value?.contentHashCode() ?: 0)
        result = 31 * result + timeoutMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return ""
    }
}
