/*
 * Turns connection-state and GATT status integers into readable names. describeGattStatus maps the
 * framework constants plus raw codes that have no public constant, and any other code becomes
 * UNKNOWN followed by the number. refreshGatt asks the Android GATT client to refresh its cache
 * through reflection. isGattRefreshable performs that refresh when the BleGatt is a BleGattWrapper
 * and returns its result; any other BleGatt gives false.
 */
package com.dornevia.android.sdk.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile.STATE_CONNECTED
import android.bluetooth.BluetoothProfile.STATE_CONNECTING
import android.bluetooth.BluetoothProfile.STATE_DISCONNECTED
import android.bluetooth.BluetoothProfile.STATE_DISCONNECTING
import com.dornevia.android.sdk.ble2.BleGatt
import com.dornevia.android.sdk.ble2.BleGattWrapper

/**
 * For example, describeConnectionState(7) gives "UNKNOWN(7)".
 */
fun describeConnectionState(status: Int): String = when (status) {
    STATE_DISCONNECTED -> "DISCONNECTED"
    STATE_CONNECTED -> "CONNECTED"
    STATE_CONNECTING -> "CONNECTING"
    STATE_DISCONNECTING -> "DISCONNECTING"
    else -> "UNKNOWN($status)"
}

fun describeGattStatus(status: Int): String = when (status) {
    BluetoothGatt.GATT_SUCCESS -> "SUCCESS"
    0x01 -> "INVALID_HANDLE"
    BluetoothGatt.GATT_READ_NOT_PERMITTED -> "READ_NOT_PERMIT"
    BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> "WRITE_NOT_PERMIT"
    0x04 -> "INVALID_PDU"
    BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION -> "INSUF_AUTHENTICATION"
    BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED -> "REQ_NOT_SUPPORTED"
    BluetoothGatt.GATT_INVALID_OFFSET -> "INVALID_OFFSET"
    0x08 -> "INSUF_AUTHORIZATION"
    0x09 -> "PREPARE_Q_FULL"
    0x0a -> "NOT_FOUND"
    0x0b -> "NOT_LONG"
    0x0c -> "INSUF_KEY_SIZE"
    BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH -> "INVALID_ATTR_LEN"
    0x0e -> "ERR_UNLIKELY"
    BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION -> "INSUF_ENCRYPTION"
    0x10 -> "UNSUPPORT_GRP_TYPE"
    0x11 -> "INSUF_RESOURCE"
    0x80 -> "NO_RESOURCES"
    0x81 -> "INTERNAL_ERROR"
    0x82 -> "WRONG_STATE"
    0x83 -> "DB_FULL"
    0x84 -> "BUSY"
    0x85 -> "ERROR"
    0x86 -> "CMD_STARTED"
    0x87 -> "ILLEGAL_PARAMETER"
    0x88 -> "PENDING"
    0x89 -> "AUTH_FAIL"
    0x8a -> "MORE"
    0x8b -> "INVALID_CFG"
    0x8c -> "SERVICE_STARTED"
    0x8d -> "ENCRYPED_NO_MITM"
    0x8e -> "NOT_ENCRYPTED"
    else -> "UNKNOWN($status)"
}

/**
 * refresh is looked up by name at runtime; a missing method, a failed invocation or a null or
 * non-Boolean result all throw inside the try and end up as false.
 */
fun BluetoothGatt.refreshGatt(): Boolean = try {
    this::class.java.getMethod("refresh").invoke(this) as Boolean
} catch (e: Exception) {false}

// try to refresh gatt
fun BleGatt.isGattRefreshable() = if (this is BleGattWrapper) wrapped.refreshGatt() else false
