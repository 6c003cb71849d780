/*
 * Emulates a BLE GATT connection in memory. Reads, writes, MTU, RSSI and discovery calls are
 * answered locally, and descriptor writes and notifications go straight back to the given
 * BaseGattCallback. One current service is exposed, and it is swapped when the service mode
 * changes. Three atomic flags let MTU, RSSI and discovery requests succeed once per connection,
 * and two UUID sets pair each read or write with one later canRead check. connect resets all of
 * this, so it should start each session.
 */
package com.dornevia.android.sdk.ble.emulator

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.ble.gatt.GattCharacteristicWrapper
import com.dornevia.android.sdk.ble.gatt.GattDescriptorWrapper
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.util.cancelIfActive
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

class EmulatedBleDevice(
    coroutineProvider: CoroutineScopeOwner,
    override val bleDevice: BleDevice,
    private val bleGattCallback: BaseGattCallback
) : GattServerBase(coroutineProvider) {
    /**
     * Setting a new value removes the current service from serviceList by UUID and adds the
     * mission-mode (0) or OTA (1) service in its place. Any other value throws
     * IllegalStateException, and setting the same value again changes nothing.
     */
    @set:JvmName("updateServiceMode")
    private var serviceMode: Int by Delegates.observable(OP_MODE_NORMAL) { _, old, new ->
        if (old != new) {
            serviceList.removeAll { it.uuid == currentService.uuid }
            currentService = when (new) {
                OP_MODE_NORMAL -> createMissionModeService()
                OP_MODE_OTA -> createOtaService()
                else -> throw IllegalStateException("Invalid operation mode")
            }
            serviceList.add(currentService)
        }
    }
    private val serviceList: MutableList<BluetoothGattService> = mutableListOf()
    /**
     * Starts as the mission-mode service to match the initial serviceMode, and is listed in
     * services from construction on.
     */
    private var currentService: BluetoothGattService = createMissionModeService().also { serviceList.add(it) }
    /**
     * Backs rssi and setRssi, and stays -1 until setRssi is called.
     */
    private var mode = -1
    private val pendingCharacteristics = mutableSetOf<BluetoothGattCharacteristic>()
    /**
     * Holds UUIDs that were read or written but not yet checked by canRead. Because it is a set, a
     * second read of the same UUID before the check returns false.
     */
    private val characteristicUuids = HashSet<UUID>()
    private val descriptorUuids = HashSet<UUID>()
    /**
     * activeFlag backs mtuPending and requestMtu, pendingFlag backs rssiPending and
     * readRemoteRssi, and disposedFlag backs discoverServices. connect clears all three.
     */
    private val activeFlag = AtomicBoolean(false)
    private val pendingFlag = AtomicBoolean(false)
    private val disposedFlag = AtomicBoolean(false)

    public override val services: List<BluetoothGattService>
        get() = serviceList
    override val mtuPending: AtomicBoolean
        get() = activeFlag
    override val rssiPending: AtomicBoolean
        get() = pendingFlag
    override val rssi: Int
        get() = mode

    override fun setRssi(value: Int) {
        mode = value
    }
    override fun setServiceMode(value: Int) {
        serviceMode = value
    }
    override fun close() {
        super.close()
        // Clears jobs after super.close(), whereas disconnect only cancels the jobs and keeps them
        // in the list.
        jobs.clear()
    }

    override fun connect(): Boolean {
        // Always succeeds. Clearing the flags and UUID sets lets MTU, RSSI and discovery succeed
        // again and drops reads that were never checked.
        activeFlag.set(false)
        pendingFlag.set(false)
        disposedFlag.set(false)
        characteristicUuids.clear()
        descriptorUuids.clear()
        return true
    }

    override fun disconnect() {
        devices.clear()
        for (i in jobs.indices) {
            jobs[i].cancelIfActive()
        }
    }

    /**
     * Only the first call after connect returns true.
     */
    override fun readRemoteRssi(): Boolean = pendingFlag.compareAndSet(false, true)


    // The emulator exposes a single service, whatever UUID is requested.
    override fun getService(uuid: UUID): BluetoothGattService = currentService

    /**
     * Returns true once for each UUID recorded by readCharacteristic or writeCharacteristic, and
     * false after that or when nothing was recorded.
     */
    override fun canRead(characteristic: BluetoothGattCharacteristic): Boolean = characteristicUuids.remove(characteristic.uuid)

    override fun canReadDescriptor(characteristic: BluetoothGattDescriptor): Boolean = descriptorUuids.remove(characteristic.uuid)

    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean = characteristicUuids.add(characteristic.uuid)

    override fun readDescriptor(descriptor: BluetoothGattDescriptor): Boolean = descriptorUuids.add(descriptor.uuid)

    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        characteristic?.let {
            characteristicUuids.add(it.uuid)
        }
        return true
    }

    override fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        descriptor?.let {
            // Reports GATT_SUCCESS to the callback before returning, so the write completes
            // synchronously.
            bleGattCallback.handleDescriptorWrite(
                gatt = this,
                descriptor = GattDescriptorWrapper(it),
                status = BluetoothGatt.GATT_SUCCESS
            )
        }
        return true
    }

    override fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enable: Boolean
    ): Boolean {
        characteristic?.let {
            // Enabling registers the characteristic, disabling removes it. Null returns false.
            if (enable) {
                pendingCharacteristics.add(it)
            } else {
                pendingCharacteristics.remove(it)
            }
        } ?: return false
        return true
    }

    /**
     * Only the first call after connect returns true, whatever the MTU.
     */
    override fun requestMtu(mtu: Int): Boolean = activeFlag.compareAndSet(false, true)

    override fun setAshaStreaming(stream: Boolean) {}
    override fun setMtu(mtu: Int): Boolean = false
    override fun notifyCharacteristic(characteristic: BluetoothGattCharacteristic) {
        // Delivers a change event even if notifications were never enabled, because
        // pendingCharacteristics is not consulted.
        bleGattCallback.handleCharacteristicChanged(
            gatt = this,
            characteristic = GattCharacteristicWrapper(characteristic)
        )
    }

    /**
     * Only the first call after connect returns true.
     */
    override fun discoverServices(): Boolean = disposedFlag.compareAndSet(false, true)


    /**
     * Cleared by disconnect and not read anywhere in this class.
     */
    val devices: MutableList<BleDevice> = mutableListOf()

    companion object {
        private const val OP_MODE_NORMAL = 0
        private const val OP_MODE_OTA = 1
    }
}
