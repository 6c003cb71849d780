/*
 * Emulates a hearing aid's GATT link in OTA mode, answering bleGattCallback with delayed, scripted
 * events instead of radio traffic. Each client call is queued through launchDelayed and reported
 * to the callback. A characteristic write goes through OtaPacketFilter, then a separate job waits
 * RESPONSE_LATENCY_MS and sends a notification. The reply path and handleOtaData share the
 * transfer state otaDataSeen, retryCount, imageType and writtenImage. A start command must come
 * before OTA data writes for header detection and retry counting to line up.
 */
package com.dornevia.android.sdk.ble.emulator

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt.GATT_SUCCESS
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.dornevia.android.sdk.ble.command.stub.ConfigurableOtaReplyStub
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.ble.gatt.GattCharacteristicWrapper
import com.dornevia.android.sdk.ble.gatt.GattDescriptorWrapper
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.util.cancelIfActive
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class OtaGatt(
    coroutineProvider: CoroutineScopeOwner,
    val hearingAidDevice: HaDevice,
    override val bleDevice: BleDevice,
    private val bleGattCallback: BaseGattCallback,
    private val firmwareConfiguration: FirmwareConfiguration
) : GattServerBase(coroutineProvider) {
    private val otaService = createDeviceInfoService()
    private val dataService = createGenericAttrService()
    private val controlService = createOtaService()
    override val mtuPending = AtomicBoolean(false)
    override val rssiPending = AtomicBoolean(false)
    /**
     * Set by the first discoverServices, so later discovery requests are refused until disconnect
     * clears it.
     */
    private val started = AtomicBoolean(false)
    /**
     * Tells whether the image header has been written since the last start command, and so whether
     * the next data write counts as the header or as a retry.
     */
    private val otaDataSeen = AtomicBoolean(false)
    /**
     * Counts the data writes after the header, capped at MAX_OTA_RETRIES, and is handed to
     * OtaPacketFilter.filterOtaData.
     */
    private val retryCount = AtomicInteger(0)
    private val connectedDevices = hashSetOf<BleDevice>()
    private var rssiValue: Int = 0

    /** The firmware the aid runs in OTA mode: the OTA firmware, or the updater once rebooted into it. */
    var runningFirmware: Byte = OTA_FIRMWARE

    /** The firmware type of the image being written, read from its header. */
    private var imageType: Byte? = null

    /** The type of the last image the aid received whole in this session. */
    var writtenImage: Byte? = null
        private set

    override val rssi: Int
        get() = rssiValue

    override fun setRssi(rssi: Int) {
        rssiValue = rssi
    }
    /**
     * getService and findServiceWithCharacteristic search the services in this order.
     */
    override val services: List<BluetoothGattService> = listOf(dataService, otaService, controlService)
    /**
     * HashSet.add returns false when bleDevice is already present, so only the first connect
     * without a disconnect in between reports success.
     */
    override fun connect(): Boolean = connectedDevices.add(bleDevice)

    /**
     * Cancels pending replies and returns the transfer state to its initial values.
     * runningFirmware is left unchanged.
     */
    override fun disconnect() {
        jobs.forEach {
            it.cancelIfActive()
        }
        started.set(false)
        retryCount.set(0)
        otaDataSeen.set(false)
        imageType = null
        writtenImage = null
        connectedDevices.remove(bleDevice)

    }

    /**
     * Only empties the job list. Jobs are cancelled in disconnect, not here.
     */
    override fun close() = jobs.clear()
    override fun readRemoteRssi(): Boolean = launchDelayed { throw IllegalStateException("Read remote ressi is not available in OTA mode!") }
    override fun discoverServices(): Boolean {
        // While started is set, a second discovery fails at once and schedules nothing.
        if (started.get()) return false
        started.set(true)
        return launchDelayed { bleGattCallback.handleServicesDiscovered(this, GATT_SUCCESS) }
    }

    override fun setAshaStreaming(enabled: Boolean) = throw IllegalStateException("Cannot dispatch asha streaming in ota gatt!")

    /**
     * Marks the device bonded before reporting a connection state change, with mtu passed as the
     * callback's third argument.
     */
    override fun setMtu(mtu: Int): Boolean = launchDelayed {
        bleDevice.setBondState(BluetoothDevice.BOND_BONDED)
        bleGattCallback.handleConnectionStateChange(this, GATT_SUCCESS, mtu)
    }

    override fun requestMtu(mtu: Int): Boolean = launchDelayed {
        bleGattCallback.handleMtuChanged(this, mtu, GATT_SUCCESS)
    }

    override fun setServiceMode(serviceMode: Int) = Unit
    override fun getService(uuid: UUID): BluetoothGattService? = services.firstOrNull { it.uuid == uuid }

    private fun findServiceWithCharacteristic(char: UUID): BluetoothGattService =
        services.first { it.getCharacteristic(char) != null }

    /**
     * The response comes from the service that owns the characteristic's uuid, and runningFirmware
     * is passed to the factory. findServiceWithCharacteristic throws NoSuchElementException when
     * no service holds that uuid.
     */
    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean = launchDelayed {
        val characteristicResponse = characteristic.let {
            EmulatedCharacteristicFactory.createCharacteristicResponse(
                findServiceWithCharacteristic(
                    it.uuid
                ), it, hearingAidDevice, -1, runningFirmware
            )
        }
        bleGattCallback.handleCharacteristicRead(this, characteristicResponse, GATT_SUCCESS)
    }

    override fun readDescriptor(descriptor: BluetoothGattDescriptor): Boolean =
        launchDelayed { bleGattCallback.handleDescriptorRead(this, GattDescriptorWrapper(descriptor), GATT_SUCCESS) }

    override fun writeDescriptor(descriptor: BluetoothGattDescriptor): Boolean = launchDelayed {
        val descriptorWrapper = descriptor?.let { GattDescriptorWrapper(it) }
        descriptorWrapper?.let { bleGattCallback.handleDescriptorWrite(this, it, GATT_SUCCESS) }
    }

    override fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean): Boolean =
        true

    override fun notifyCharacteristic(characteristic: BluetoothGattCharacteristic) =
        throw IllegalStateException("Cannot dispatch change in ota gatt")

    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean = launchDelayed {
        val request = characteristic?.let { GattCharacteristicWrapper(it) } ?: return@launchDelayed
        // The write is acknowledged only when the filter returns non-null. The reply job below is
        // added either way.
        OtaPacketFilter.filterCharacteristic(request)?.let {
            bleGattCallback.handleCharacteristicWrite(this, request, GATT_SUCCESS)
        }

        // The reply runs as its own job in jobs, so disconnect can cancel it while it waits.
        jobs.add(scope.async {
            sendAfterDelay(request)
        })
    }

    private suspend fun sendAfterDelay(request: GattCharacteristic?) {
        val requestedChar = request ?: return

        delay(RESPONSE_LATENCY_MS)
        // The filter gets the state from before this write, because handleOtaData updates it
        // afterwards. The header write is therefore seen with otaDataSeen false, and the first
        // retry with a count of 0.
        val response = outOfTurn(requestedChar)
            ?: OtaPacketFilter.filterOtaData(requestedChar, otaDataSeen.get(), retryCount.get()) ?: return
        // 0x83 tells that the aid holds the whole image: from then on it reports that image's version.
        if (response.value.first() == 0x83.toByte()) imageType?.let(::storeImage)

        // This step is reached only when a response exists, so a write the filter drops leaves the
        // transfer state unchanged.
        handleOtaData(requestedChar)
        bleGattCallback.handleCharacteristicChanged(this, response)
    }

    // An aid named in [startsOutOfTurn] answers a start command with a block request, out of turn,
    // and counts it.
    private fun outOfTurn(request: GattCharacteristic): GattCharacteristic? {
        if (request.uuid != GattUuid.OTA_CONTROL_TO_DEVICE_CHARACTERISTIC.uuid || request.value.first() != 1.toByte()) return null
        // computeIfPresent returns the new count, or null when the id is not in the map, so only
        // aids placed there take this path. handleOtaData still resets the transfer for this
        // start.
        startsOutOfTurn.computeIfPresent(hearingAidDevice.deviceId) { _, count -> count + 1 } ?: return null
        return ConfigurableOtaReplyStub(false, 0).apply(request)
    }

    private fun storeImage(type: Byte) {
        writtenImage = type
        // writtenImage is set in every case, but a version is stored only if the configuration has
        // an entry for this image type.
        firmwareConfiguration.firmwareConfigurations[type]?.version?.let {
            EmulatedCharacteristicFactory.storeVersion(hearingAidDevice, type, DeviceSoftwareRev(it.major, it.minor, it.revision))
        }
    }

    // A start command begins a new transfer. The first OTA data write, the image header, only marks
    // data as seen and gives the image's type (its byte 3); later ones raise the counter up to
    // MAX_OTA_RETRIES.
    private fun handleOtaData(request: GattCharacteristic) {
        if (request.uuid == GattUuid.OTA_CONTROL_TO_DEVICE_CHARACTERISTIC.uuid && request.value.first() == 1.toByte()) {
            otaDataSeen.set(false)
            retryCount.set(0)
        }
        if (request.uuid != GattUuid.OTA_DATA_CHARACTERISTIC.uuid) return
        if (otaDataSeen.compareAndSet(false, true)) {
            // getOrNull leaves imageType null for a header shorter than four bytes, and a later
            // 0x83 reply then stores nothing.
            imageType = request.value.getOrNull(3)
            return
        }
        // For example, a start followed by six data writes gives the header, then counts of 1, 2,
        // 3, 4 and 4.
        retryCount.set((retryCount.get() + 1).coerceAtMost(MAX_OTA_RETRIES))
    }

    companion object {
        private const val MAX_OTA_RETRIES = 4
        private const val RESPONSE_LATENCY_MS = 300L
        const val OTA_FIRMWARE: Byte = 26
        const val UPDATER: Byte = 34

        /** Fault knob set by tests: device id -> start commands this aid answered out of turn. */
        val startsOutOfTurn = ConcurrentHashMap<String, Int>()
    }
}
