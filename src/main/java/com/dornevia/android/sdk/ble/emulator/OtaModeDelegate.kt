package com.dornevia.android.sdk.ble.emulator

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.ble.gatt.GattCharacteristicWrapper
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

/**
 * Forwards most GATT calls to the delegate for the current serviceMode. It starts in mission mode,
 * and the OTA-mode delegate is only built when mode 1 is first selected.
 */
class OtaModeDelegate(
    coroutineProvider: CoroutineScopeOwner,
    private val missionModeDelegate: GattServerBase,
    private val otaModeLazyDelegate: Lazy<GattServerBase>,
    haDevice: HaDevice,
    bleDevice: BleDevice,
    private val bleGattCallback: BaseGattCallback
) : GattServerBase(coroutineProvider) {

    private var activeDelegate: GattServerBase = missionModeDelegate
    private val connectedFlag = AtomicBoolean(false)
    private val busyFlag = AtomicBoolean(false)
    private val devices = HashSet<BleDevice>()

    /**
     * The first call builds the OTA-mode delegate through the Lazy; later calls return that same
     * instance.
     */
    private fun resolveOtaModeDelegate(): GattServerBase = otaModeLazyDelegate.value

    // Mode 1 routes all calls to the OTA-mode delegate, any other mode to the mission-mode delegate
    private var mode: Int by Delegates.observable(0) { _, _, newValue ->
        activeDelegate = when (newValue) {
            1 -> resolveOtaModeDelegate()
            else -> missionModeDelegate
        }
    }

    override fun setServiceMode(mode: Int) {
        this.mode = mode
    }

    override val rssi: Int
        get() = activeDelegate.rssi

    override fun setRssi(rssi: Int) {
        activeDelegate.setRssi(rssi)
    }

    override fun readRemoteRssi(): Boolean = activeDelegate.readRemoteRssi()

    override val services: List<BluetoothGattService>
        get() = activeDelegate.services

    override val bleDevice: BleDevice = bleDevice

    override val mtuPending: AtomicBoolean
        get() = connectedFlag

    override val rssiPending: AtomicBoolean
        get() = busyFlag

    override fun setMtu(mtu: Int): Boolean = activeDelegate.setMtu(mtu)

    override fun disconnect() {
        devices.remove(bleDevice)
        activeDelegate.disconnect()
    }

    override fun discoverServices(): Boolean = activeDelegate.discoverServices()

    /**
     * Not forwarded; the aid, in reach, answers by connecting (reported as after a reboot).
     * HashSet.add returns true only the first time a given device is added, and false for a
     * duplicate.
     */
    override fun connect(): Boolean = devices.add(bleDevice).also { setMtu(2) }

    override fun setAshaStreaming(value: Boolean) = activeDelegate.setAshaStreaming(value)

    override fun requestMtu(mtu: Int): Boolean = activeDelegate.requestMtu(mtu)

    override fun notifyCharacteristic(characteristic: BluetoothGattCharacteristic) =
        activeDelegate.notifyCharacteristic(characteristic)

    /**
     * Searches the active delegate's services, so the result changes with serviceMode; null when
     * nothing matches.
     */
    override fun getService(uuid: UUID): BluetoothGattService? =
        services.find { it.uuid == uuid }

    /**
     * The two mode-switch commands are checked first and consumed. They never reach a delegate,
     * and any other write goes to the active one.
     */
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        if (characteristic == null) return false

        if (handleMaintenanceWrite(characteristic)) return true
        if (handleOtaControlWrite(characteristic)) return true

        return activeDelegate.writeCharacteristic(characteristic)
    }

    override fun readDescriptor(descriptor: BluetoothGattDescriptor): Boolean =
        activeDelegate.readDescriptor(descriptor)

    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean =
        activeDelegate.readCharacteristic(characteristic)

    /**
     * Always reports success without forwarding, in either mode.
     */
    override fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enable: Boolean
    ): Boolean = true

    override fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean {
        if (descriptor == null) return false
        return activeDelegate.writeDescriptor(descriptor)
    }

    // Command byte -16 on the OTA control characteristic reboots the aid: into the updater when an
    // updater image was just written in OTA mode, otherwise back into mission mode
    private fun handleOtaControlWrite(characteristic: BluetoothGattCharacteristic): Boolean {
        // The UUID is compared first, so value is only indexed for this characteristic.
        if (characteristic.uuid == GattUuid.OTA_CONTROL_TO_DEVICE_CHARACTERISTIC.uuid
            && characteristic.value[0] == (-16).toByte()
        ) {
            val updaterWritten = (activeDelegate as? OtaGatt)?.writtenImage == OtaGatt.UPDATER
            reboot(characteristic, if (updaterWritten) OtaGatt.UPDATER else null)
            return true
        }
        return false
    }

    // Command byte 68 on the maintenance characteristic reboots the aid into OTA mode, running the
    // OTA firmware
    private fun handleMaintenanceWrite(characteristic: BluetoothGattCharacteristic): Boolean {
        if (characteristic.uuid == GattUuid.MAINTENANCE_CHARACTERISTIC.uuid
            && characteristic.value[0] == 68.toByte()
        ) {
            reboot(characteristic, OtaGatt.OTA_FIRMWARE)
            return true
        }
        return false
    }

    /**
     * The aid acknowledges the command, then reboots into the given firmware of OTA mode, or into
     * mission mode for null. Order matters: disconnect and setMtu(0) still reach the outgoing
     * delegate, and setMtu(2) after the mode change reaches the incoming one, once the disconnect
     * has been reported (the client's handling of it cancels what the delegate has pending).
     */
    private fun reboot(command: BluetoothGattCharacteristic, otaModeFirmware: Byte?) = launchDelayed {
        bleGattCallback.handleCharacteristicWrite(this, GattCharacteristicWrapper(command), BluetoothGatt.GATT_SUCCESS)
        disconnect()
        setMtu(0)
        mode = if (otaModeFirmware == null) 0 else 1
        otaModeFirmware?.let { (activeDelegate as? OtaGatt)?.runningFirmware = it }
        launchDelayed { setMtu(2) }
    }
}
