/*
 * Emulates a hearing aid's GATT connection in memory. Each GATT call that expects a reply is
 * answered asynchronously through the base class's launchDelayed, which passes a response built by
 * EmulatedCharacteristicFactory to the BaseGattCallback. Reads, writes and notifications share the
 * program pointer, the pending program index and the queue of maintenance requests, and close and
 * disconnect reset all three. Reads of the program configurations step the pointer until the first
 * PROGVOL read that finds it set. Writes lead to a delayed PROGVOL reply that can move the current
 * program.
 */
package com.dornevia.android.sdk.ble.emulator

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.ble.gatt.GattCharacteristicWrapper
import com.dornevia.android.sdk.ble.gatt.GattDescriptorWrapper
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.util.cancelIfActive
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Replies go only to bleGattCallback, and this controller is passed as the source of each one.
 */
class ProgramVolumeController(
    coroutineProvider: CoroutineScopeOwner,
    val haDevice: HaDevice,
    override val bleDevice: BleDevice,
    private val bleGattCallback: BaseGattCallback,
) : GattServerBase(coroutineProvider) {

    private val volumeService = createDeviceInfoService()
    private val configService = createGenericAttrService()
    private val programService = createMissionModeService()

    private var deviceData: HaDeviceData? = null
    /**
     * These two flags are exposed as mtuPending and rssiPending below, and this class never writes
     * either of them itself.
     */
    private val sendingFlag = AtomicBoolean(false)
    private val pendingFlag = AtomicBoolean(false)
    /**
     * Stays true while program configuration reads still step programIndex, and readCharacteristic
     * is the only place that clears it.
     */
    private val firstRunFlag = AtomicBoolean(true)
    private val running = AtomicBoolean(false)
    /**
     * Index into haDevice.programs of the current program, or -1 when none is known, and it is
     * sent as programPointer in read responses.
     */
    private val programIndex = AtomicInteger(-1)
    /**
     * Holds the index of the previous program when that program's key was odd, and it is handed to
     * program volume responses; it stays -1 until then.
     */
    private val pendingIndex = AtomicInteger(-1)
    /**
     * Because bleDevice never changes, only the first connect call adds to this set and returns
     * true, and resetState leaves the set untouched.
     */
    private val notifiedDevices = HashSet<BleDevice>()

    private var rssiValue: Int = 0

    /**
     * Maintenance requests not yet answered. A maintenance read answers the oldest, so the
     * connection flow and a firmware check asking at the same time each get their own reply.
     */
    private val maintenanceRequests = ConcurrentLinkedQueue<ByteArray>()

    /**
     * Returns the stored value only, which is 0 until setRssi is called, and readRemoteRssi
     * reports it.
     */
    override val rssi: Int
        get() = rssiValue

    override fun setRssi(rssi: Int) {
        rssiValue = rssi
    }
    override val mtuPending: AtomicBoolean
        get() = sendingFlag
    override val rssiPending: AtomicBoolean
        get() = pendingFlag
    /**
     * The order matters, because findServiceByCharacteristic and getService both take the first
     * match in this list.
     */
    override val services: List<BluetoothGattService> =
        listOf(configService, volumeService, programService)

    /**
     * Puts tracking back to its state before a connection, so the next connection steps the
     * program pointer again from -1, and any queued maintenance requests are dropped unanswered.
     */
    private fun resetState() {
        running.set(false)
        programIndex.set(-1)
        pendingIndex.set(-1)
        firstRunFlag.set(true)
        deviceData = null
        maintenanceRequests.clear()
    }

    /**
     * Snapshots the settings only when the program key is not a known one. Otherwise the last
     * snapshot, or null, stays in place, and sendCurrentData then falls back to the live settings.
     */
    private fun refreshDeviceData() {
        if (!HaDeviceProgram.isKnownKey(haDevice.settings.programKey)) {
            deviceData = HaDeviceData(haDevice.settings)
        }
    }

    /**
     * Points programIndex at the first program whose key matches the settings, or -1 if none does.
     * With no previous program, the old index is -1, getOrNull yields null, and pendingIndex keeps
     * its value.
     */
    private fun updateCurrentProgram() {
        val oldIndex = programIndex.get()
        val index = haDevice.programs.indexOfFirst {
            it.programKey == haDevice.settings.programKey
        }
        programIndex.set(index)

        val oldProgram = haDevice.programs.getOrNull(oldIndex) ?: return
        if (HaDeviceProgram.isOddProgramKey(oldProgram.programKey)) {
            pendingIndex.set(oldIndex)
        }
    }

    /**
     * Unlike disconnect, this empties the job list instead of cancelling each job itself.
     */
    override fun close() {
        super.close()
        jobs.clear()
        resetState()
    }

    override fun readRemoteRssi() = launchDelayed {
        bleGattCallback.handleReadRemoteRssi(this, rssi, 0)
    }

    /**
     * Steps the pointer in a cycle and wraps after the last program. With three programs it goes
     * -1, 0, 1, 2, 0; with none, size - 1 is -1, so the first call moves it from -1 to 0.
     */
    private fun handleProgramConfig(characteristic: BluetoothGattCharacteristic) {
        if (characteristic.uuid != GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC.uuid) return
        if (!programIndex.compareAndSet(
                haDevice.programs.size - 1,
                0,
            )
        ) {
            programIndex.incrementAndGet()
        }
    }

    override fun discoverServices(): Boolean {
        // Only a call made while running is false reports discovery, and later calls return false
        // until resetState clears the flag.
        if (running.get()) return false
        running.set(true)
        return launchDelayed {
            bleGattCallback.handleServicesDiscovered(this, 0)
        }
    }

    override fun setMtu(mtu: Int) = launchDelayed {
        bleDevice.setBondState(BluetoothDevice.BOND_BONDED)
        bleGattCallback.handleConnectionStateChange(this, 0, mtu)
    }

    override fun notifyCharacteristic(characteristic: BluetoothGattCharacteristic) {
        if (characteristic.uuid != GattUuid.PROGVOL_CHARACTERISTIC.uuid) return

        refreshDeviceData()

        val service = findServiceByCharacteristic(GattUuid.PROGVOL_CHARACTERISTIC.uuid)
        // The copy keeps the response from sharing the caller's array.
        val clonedValue = characteristic.value.copyOf()
        val notification = EmulatedCharacteristicFactory.createValueResponse(
            service = service,
            newValues = clonedValue,
            device = haDevice,
        ) ?: return

        // A null response from the factory returns before both the notification and the program
        // update, and the program is recomputed only after the notification has gone out.
        bleGattCallback.handleCharacteristicChanged(this, notification)
        updateCurrentProgram()
    }

    override fun connect(): Boolean {
        return notifiedDevices.add(bleDevice)
    }

    private fun onProgVolNotification(characteristic: GattCharacteristic) {
        if (characteristic.uuid != GattUuid.PROGVOL_CHARACTERISTIC.uuid) return

        // first() throws on an empty value, and only first bytes of 0x01 and 0x07 move the current
        // program.
        val first = characteristic.value.first()
        if (first == 0x01.toByte() ||
            first == 0x07.toByte()
        ) {
            updateCurrentProgram()
        }
    }

    override fun disconnect() {
        // The jobs are cancelled but stay in the list, and only close empties it.
        for (i in jobs.indices) {
            jobs[i].cancelIfActive()
        }
        resetState()
    }

    override fun getService(uuid: UUID): BluetoothGattService? {
        return services.firstOrNull { it.uuid == uuid }
    }

    override fun readDescriptor(descriptor: BluetoothGattDescriptor) = launchDelayed {
        bleGattCallback.handleDescriptorRead(this, GattDescriptorWrapper(descriptor), 0)
    }

    private suspend fun sendCurrentData() {
        val service = findServiceByCharacteristic(GattUuid.PROGVOL_CHARACTERISTIC.uuid)
        val notification = EmulatedCharacteristicFactory.createConfigResponse(
            service = service,
            device = haDevice,
            settings = deviceData ?: haDevice.settings,
        )
        bleGattCallback.handleCharacteristicChanged(this, notification)
    }

    private fun findServiceByCharacteristic(uuid: UUID): BluetoothGattService {
        // Throws NoSuchElementException when no service holds the characteristic, unlike
        // getService, which returns null.
        return services.first { it.getCharacteristic(uuid) != null }
    }

    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        // The request is copied and queued before the reply is launched, so the next maintenance
        // read gets these bytes even if the caller later changes the characteristic's array.
        if (characteristic.uuid == GattUuid.MAINTENANCE_CHARACTERISTIC.uuid) maintenanceRequests.add(characteristic.value.copyOf())
        return launchDelayed {
            characteristic ?: return@launchDelayed

            // The write is reported first, and the PROGVOL reply follows in its own job, which is
            // kept in jobs so that disconnect can cancel it.
            GattCharacteristicWrapper(characteristic).apply {
                bleGattCallback.handleCharacteristicWrite(this@ProgramVolumeController, this, 0)
                jobs.add(scope.async { sendProgramDataDelayed(this@apply) })
            }
        }
    }

    private fun onAckReceived(characteristic: GattCharacteristic) {
        if (characteristic.uuid != GattUuid.PROGVOL_CHARACTERISTIC.uuid) return
        // first() throws on an empty value, and a first byte of 0x10 calls setMtu(0), which marks
        // the device bonded and reports a connection state change.
        if (characteristic.value.first() != 0x10.toByte()) return
        setMtu(0)
    }

    override fun writeDescriptor(descriptor: BluetoothGattDescriptor) = launchDelayed {
        descriptor ?: return@launchDelayed
        bleGattCallback.handleDescriptorWrite(this, GattDescriptorWrapper(descriptor), 0)
    }

    override fun requestMtu(mtu: Int) = launchDelayed {
        bleGattCallback.handleMtuChanged(this, mtu, 0)
    }

    override fun setAshaStreaming(sendDevice: Boolean) {
        // True sends the status response, and false sends the configuration response built from
        // the snapshot or from the live settings.
        scope.launch(coroutineProvider.mainImmediateContext) {
            if (sendDevice) sendDeviceData() else sendCurrentData()
        }
    }

    private suspend fun sendDeviceData() {
        refreshDeviceData()

        val service = findServiceByCharacteristic(GattUuid.PROGVOL_CHARACTERISTIC.uuid)
        val notification = EmulatedCharacteristicFactory.createStatusResponse(
            service = service,
            device = haDevice,
        )

        bleGattCallback.handleCharacteristicChanged(this, notification)
    }

    override fun setCharacteristicNotification(
        characteristic: BluetoothGattCharacteristic,
        enabled: Boolean,
    ) = true

    override fun setServiceMode(mode: Int) {
        // No state changes
    }

    private suspend fun sendProgramDataDelayed(characteristic: GattCharacteristic?) {
        characteristic ?: return
        // The 300 ms wait starts only after the write callback has already been reported, and the
        // ack check runs before the reply is built.
        delay(300)
        onAckReceived(characteristic)

        val service = findServiceByCharacteristic(characteristic.uuid)
        val response = EmulatedCharacteristicFactory.createProgramVolumeResponse(
            service,
            characteristic,
            haDevice,
            pendingIndex.get(),
        ) ?: return

        // The current program is updated before the reply is dispatched, while the reply itself
        // was built with the pendingIndex read before this update.
        onProgVolNotification(characteristic)
        bleGattCallback.handleCharacteristicChanged(this, response)
    }

    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic) =
        launchDelayed {
            val service = findServiceByCharacteristic(characteristic.uuid)

            // Program index tracking runs only until the first PROGVOL read after the program
            // configurations (the connection reads PROGVOL before them)
            if (firstRunFlag.get()) {
                // For example, a PROGVOL read with the index at -1 keeps tracking on, three
                // configuration reads move the index to 0, 1 and 2, and the next PROGVOL read
                // clears the flag.
                firstRunFlag.set(characteristic.uuid != GattUuid.PROGVOL_CHARACTERISTIC.uuid || programIndex.get() < 0)
                handleProgramConfig(characteristic)
            }

            // A maintenance read gets the oldest queued request. With an empty queue, or for any
            // other characteristic, the characteristic's own value is used instead.
            val response = EmulatedCharacteristicFactory.createCharacteristicResponse(
                service = service,
                characteristic = characteristic,
                haDevice = haDevice,
                programPointer = programIndex.get(),
                maintenanceRequest = maintenanceRequests.takeIf { characteristic.uuid == GattUuid.MAINTENANCE_CHARACTERISTIC.uuid }
                    ?.poll() ?: characteristic.value,
            )
            bleGattCallback.handleCharacteristicRead(this, response, 0)
        }
}
