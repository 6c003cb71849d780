/*
 * Describes one GATT operation on a device by its access type, its service, characteristic and
 * descriptor UUIDs, its flags and its payload. It can be passed between Android components as a
 * Parcelable. Equality and hashing are written by hand so the byte payload compares by content
 * rather than by array identity. Both methods use the same fields, so equal operations hash alike.
 */
package com.dornevia.android.sdk.ble.request

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.UUID

@Parcelize
open class GattOperation(
    open val deviceId: String,
    open val method: OperationType = OperationType.READ,
    open val serviceUuid: UUID?,
    open val characteristicUuid: UUID?,
    open val descriptorUuid: UUID?,
    open val flags: Int,
    open val payload: ByteArray?
) : Parcelable {

    /**
     * Declared in the body rather than the constructor, so Parcelize does not write it to the
     * parcel. It is always empty, so toString prints every instance as an empty string.
     */
    private val label: String = ""

    @Suppress("ComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object whose runtime class is exactly GattOperation passes as other; a subclass
        // instance passed as other returns false.
        if (GattOperation::class.java != other?.javaClass) return false

        other as GattOperation

        if (deviceId != other.deviceId) return false
        if (method != other.method) return false
        if (characteristicUuid != other.characteristicUuid) return false
        if (serviceUuid != other.serviceUuid) return false
        if (descriptorUuid != other.descriptorUuid) return false
        if (flags != other.flags) return false
        // Null payloads are equal only to null, and non-null payloads compare byte by byte, so two
        // separate arrays holding [1, 2] match.
        if (payload != null) {
            if (other.payload == null) return false
            if (!payload.contentEquals(other.payload)) return false
        } else if (other.payload != null) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Each field is folded in as 31 * result + hash, with 0 for a null UUID or payload.
     * contentHashCode keeps the hash in line with the content-based payload check in equals.
     */
    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + (characteristicUuid?.hashCode() ?: 0)
        result = 31 * result + (serviceUuid?.hashCode() ?: 0)
        result = 31 * result + (descriptorUuid?.hashCode() ?: 0)
        result = 31 * result + flags
        result = 31 * result + (payload?.contentHashCode() ?: 0)
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String = label

    enum class OperationType {
        READ,
        WRITE,
        CHANGE,
        RSSI,
        DESCRIPTOR_READ,
        DESCRIPTOR_WRITE
    }
}
