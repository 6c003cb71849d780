/*
 * Adapts a platform BluetoothGatt to BleGatt. Reads, writes, MTU requests, service discovery and
 * RSSI reads run inside deviceBusyTracker.awaitCondition, keyed by the device's address, and each
 * method returns the Boolean it gives back. Connect, disconnect, close and
 * setCharacteristicNotification call the platform directly. The BleDevice view is created once,
 * lazily, and then reused.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.dornevia.android.sdk.ble.gatt.ServiceHandler
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

internal open class BleGattWrapper(
    open val wrapped: BluetoothGatt,
    open val deviceBusyTracker: ServiceHandler
) : BleGatt {

    private val disconnected = AtomicBoolean(false)
    /**
     * Built on the first bleDevice read; later reads return that same DefaultBleDevice.
     */
    private val device = lazy { DefaultBleDevice(wrapped.device) }

    override val services: List<BluetoothGattService>
        get() = wrapped.services

    override fun getService(uuid: UUID): BluetoothGattService? = wrapped.getService(uuid)
    override val bleDevice: BleDevice get() = device.value

    override fun connect(): Boolean {
        return wrapped.connect()
    }

    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        // The platform call is handed over as a lambda rather than made here, so deviceBusyTracker
        // controls when it runs for this address; the methods below repeat this pattern.
        return deviceBusyTracker.awaitCondition(wrapped.device.address) {
            wrapped.readCharacteristic(characteristic)
        }
    }

    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        return deviceBusyTracker.awaitCondition(wrapped.device.address) {
            wrapped.writeCharacteristic(characteristic)
        }
    }

    override fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enabled: Boolean
    ): Boolean {
        // Unlike the operations around it, this call goes straight to the platform without
        // deviceBusyTracker.
        return wrapped.setCharacteristicNotification(characteristic, enabled)
    }

    override fun readDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        return deviceBusyTracker.awaitCondition(wrapped.device.address) {
            wrapped.readDescriptor(descriptor)
        }
    }

    override fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        return deviceBusyTracker.awaitCondition(wrapped.device.address) {
            wrapped.writeDescriptor(descriptor)
        }
    }

    override fun requestMtu(mtu: Int): Boolean {
        return deviceBusyTracker.awaitCondition(wrapped.device.address) {
            wrapped.requestMtu(mtu)
        }
    }

    override fun discoverServices(): Boolean {
        return deviceBusyTracker.awaitCondition(wrapped.device.address) {
            wrapped.discoverServices()
        }
    }

    override fun readRemoteRssi(): Boolean {
        return deviceBusyTracker.awaitCondition(wrapped.device.address) {
            wrapped.readRemoteRssi()
        }
    }

    override fun close() {
        wrapped.close()
        disconnected.set(true)
    }

    override fun disconnect() {
        wrapped.disconnect()
    }

}
