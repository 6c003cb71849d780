/*
 * Implements ConnectionManager on top of the platform BluetoothAdapter. It hands out the injected
 * scanner and GATT transformer, and turns SDK BleDevice objects back into platform BluetoothDevice
 * objects. Device-taking calls go through extractDefaultBleDevice, so they accept only
 * DefaultBleDevice instances. Connecting wraps the caller's callbacks, the transformer and the
 * shared ServiceHandler into one CompositeGattCallback. The resulting BluetoothGatt is returned
 * inside a BleGattWrapper that uses the same ServiceHandler.
 */
package com.dornevia.android.sdk.ble2

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.ble.gatt.ServiceHandler
import com.dornevia.android.sdk.ble.gatt.CompositeGattCallback

internal class BleAdapterImpl(
    private val context: Context,
    private val bleScanner: BleScanner,
    private val bleDeviceTracker: ServiceHandler,
    private val bleGattTransformer: BaseGattCallback.GattTransformer
) : ConnectionManager {

    /**
     * Fixed value that getMaxSize returns as is; no other member reads it.
     */
    private val scanFlags = 7936
    /**
     * Fetched once at construction and used by startDiscovery, getBondedDevices and getState.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    override fun createBond(bleDevice: BleDevice): Boolean = extractDefaultBleDevice(bleDevice).createBond()

    override fun isEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter().isEnabled

    override fun removeBond(bluetoothDevice: BleDevice): Boolean {
        return removeBondReflectively(extractDefaultBleDevice(bluetoothDevice))
    }

    /**
     * The check throws IllegalStateException naming the actual class for any other BleDevice
     * implementation; passing it smart-casts device so wrapped can be returned.
     */
    private fun extractDefaultBleDevice(device: BleDevice): BluetoothDevice {
        check(device is DefaultBleDevice) {
            "At this point BleDevice has to be of type DefaultBleDevice, " +
                "type found: ${device::class.simpleName}"
        }
        return device.wrapped
    }

    override fun getMaxSize(): Int = scanFlags

    override fun startDiscovery(): Boolean = bluetoothAdapter.startDiscovery()

    override fun getBondedDevices(): Set<BleDevice> {
        // Each platform device is wrapped anew, and toSet merges duplicates because
        // DefaultBleDevice equality follows the wrapped BluetoothDevice.
        return bluetoothAdapter.bondedDevices.map { DefaultBleDevice(it) }.toSet()
    }

    override fun getState(): Int {
        return bluetoothAdapter.state
    }

    override fun getScanner(): BleScanner = bleScanner

    override fun getGattTransformer(): BaseGattCallback.GattTransformer = bleGattTransformer

    override fun connect(device: BleDevice, autoConnect: Boolean, callbacks: Iterable<BaseGattCallback>, transport: Int): BleGatt {
        return connectGatt(
            device, autoConnect, CompositeGattCallback(
                getGattTransformer(),
                bleDeviceTracker,
                callbacks
            ), transport
        )
    }

    /**
     * Takes one ready-made callback instead of building a composite, and gives the same
     * bleDeviceTracker to the wrapper, so the returned BleGatt's operations go through it.
     */
    fun connectGatt(
        device: BleDevice,
        autoConnect: Boolean,
        callback: BaseGattCallback,
        transport: Int
    ): BleGatt {
        val platformDevice = extractDefaultBleDevice(device)
        val gatt = platformDevice.connectGatt(context, autoConnect, callback, transport)
        return BleGattWrapper(gatt, bleDeviceTracker)
    }

    override fun close() {
    }

    @SuppressLint("PrivateApi")
    private fun removeBondReflectively(device: BluetoothDevice): Boolean {
        return try {
            // Calls the platform's removeBond through reflection; a thrown exception or a
            // non-Boolean result both yield false.
            device.javaClass.getMethod("removeBond").invoke(device) as? Boolean ?: false
        } catch (e: Exception) { false }
    }

}
