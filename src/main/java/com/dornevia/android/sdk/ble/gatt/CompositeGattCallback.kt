/*
 * Fans each handled GATT event out to a group of BaseGattCallback delegates, calling them in the
 * iteration order of the supplied Iterable with the same arguments. Because it is itself a
 * BaseGattCallback, several callbacks can be registered wherever a single one is expected. The
 * combine helper builds a synchronized set from two callbacks, ready to pass as the callbacks
 * argument.
 */
package com.dornevia.android.sdk.ble.gatt

import com.dornevia.android.sdk.ble2.BleGatt
import java.util.Collections

open class CompositeGattCallback(
    gattTransformer: BaseGattCallback.GattTransformer,
    deviceTracker: ServiceHandler,
    private val callbacks: Iterable<BaseGattCallback>
) : BaseGattCallback(gattTransformer, deviceTracker) {
    override fun handleCharacteristicChanged(gatt: BleGatt, characteristic: GattCharacteristic) {
        // Delegates run one after another on the calling thread; if one throws, the loop stops and
        // the remaining delegates never see that event.
        callbacks.forEach {
            it.handleCharacteristicChanged(gatt, characteristic)
        }
    }

    /**
     * The raw status is passed through unchanged, so each delegate decides for itself how to treat
     * a failed discovery.
     */
    override fun handleServicesDiscovered(gatt: BleGatt, status: Int) {
        callbacks.forEach {
            it.handleServicesDiscovered(gatt, status)
        }
    }

    override fun handleReadRemoteRssi(gatt: BleGatt, rssi: Int, status: Int) {
        callbacks.forEach {
            it.handleReadRemoteRssi(gatt, rssi, status)
        }
    }

    override fun handleCharacteristicRead(gatt: BleGatt, characteristic: GattCharacteristic, status: Int) {
        callbacks.forEach {
            it.handleCharacteristicRead(gatt, characteristic, status)
        }
    }

    override fun handleCharacteristicWrite(gatt: BleGatt, characteristic: GattCharacteristic, status: Int) {
        callbacks.forEach {
            it.handleCharacteristicWrite(gatt, characteristic, status)
        }
    }

    /**
     * Every delegate sees the same status and newState pair, so each can track the connection
     * state on its own.
     */
    override fun handleConnectionStateChange(gatt: BleGatt, status: Int, newState: Int) {
        callbacks.forEach {
            it.handleConnectionStateChange(gatt, status, newState)
        }
    }

    override fun handleDescriptorWrite(gatt: BleGatt, descriptor: GattDescriptor, status: Int) {
        callbacks.forEach {
            it.handleDescriptorWrite(gatt, descriptor, status)
        }
    }

    override fun handleDescriptorRead(gatt: BleGatt, descriptor: GattDescriptor, status: Int) {
        callbacks.forEach {
            it.handleDescriptorRead(gatt, descriptor, status)
        }
    }

    override fun handleMtuChanged(gatt: BleGatt, mtu: Int, status: Int) {
        callbacks.forEach {
            it.handleMtuChanged(gatt, mtu, status)
        }
    }

    override fun handleReliableWriteCompleted(gatt: BleGatt, status: Int) {
        callbacks.forEach {
            it.handleReliableWriteCompleted(gatt, status)
        }
    }

    override fun handlePhyUpdate(gatt: BleGatt, txPhy: Int, rxPhy: Int, status: Int) {
        callbacks.forEach {
            it.handlePhyUpdate(gatt, txPhy, rxPhy, status)
        }
    }

    override fun handlePhyRead(gatt: BleGatt, txPhy: Int, rxPhy: Int, status: Int) {
        callbacks.forEach {
            it.handlePhyRead(gatt, txPhy, rxPhy, status)
        }
    }

    companion object {
        /**
         * setOf keeps insertion order and drops duplicates, so combining a callback with itself
         * yields a one-element set and that callback gets each event only once.
         */
        fun BaseGattCallback.combine(other: BaseGattCallback): Iterable<BaseGattCallback> =
            Collections.synchronizedSet(setOf(this, other))
    }
}
