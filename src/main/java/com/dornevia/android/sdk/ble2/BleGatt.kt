/*
 * Describes one GATT connection: service lookup, Boolean-returning requests for reads, writes,
 * notifications, MTU, discovery and RSSI, and connect, disconnect and close.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import java.util.UUID

interface BleGatt {
    /**
     * Rebuilt on each access by mapping every service UUID to its characteristic UUIDs. If
     * getService returns null for a listed UUID, this throws NullPointerException. If a service
     * UUID repeats, the last entry wins.
     */
    val serviceCharacteristicMap: Map<UUID, List<UUID>>
        get() = services.associate {
            val gattCharacteristics = getService(it.uuid)!!.characteristics.map { char -> char.uuid }
            it.uuid to gattCharacteristics
        }

    val services: List<BluetoothGattService>
    fun getService(uuid: UUID): BluetoothGattService?

    fun connect(): Boolean
    /**
     * Linear scan of services; an empty list gives false.
     */
    fun hasService(uuid: UUID): Boolean = services.any { it.uuid == uuid }

    val bleDevice: BleDevice

    fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean

    fun readDescriptor(descriptor: BluetoothGattDescriptor): Boolean
    fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean

    fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enabled: Boolean): Boolean
    fun requestMtu(mtu: Int): Boolean
    fun discoverServices(): Boolean
    fun readRemoteRssi(): Boolean
    fun close()
    fun disconnect()
}
