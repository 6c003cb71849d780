/*
 * Runs a firmware upgrade over a BLE GATT link: it finds the device, connects, reads device data,
 * enables notifications and then exchanges sliced datagrams with the device. When onScanComplete
 * finds no connected device, it registers stateMachine for discovery broadcasts, and requestValue
 * then opens the GATT link. After services are discovered, onConnected starts a chain that reads
 * characteristics one at a time, then descriptors, and after timed delays enables notifications
 * and calls scanner.startUpgrade. Outgoing packets go through sendPacket and writeNextSlice, one
 * piece per call, while incoming pieces collect in slices until a flagged one completes a Datagram
 * for scanner. Every step uses the single gatt field, which onDisconnected closes and clears.
 */
package com.dornevia.android.sdk.ble.gatt2

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.dornevia.android.sdk.ble.refreshGatt
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble2.BleManager
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.datagram.Datagram
import com.dornevia.android.sdk.datagram.DatagramBuilder
import com.dornevia.android.sdk.datagram.Slice
import com.dornevia.android.sdk.firmwareupgrade.FirmwareCommandSender
import com.dornevia.android.sdk.firmwareupgrade.FirmwareUpgradeManager
import com.dornevia.android.sdk.firmwareupgrade.FwuPacketSender
import com.dornevia.android.sdk.scan.BleScanner
import com.dornevia.android.sdk.scan.FwuBleTransport
import com.dornevia.android.sdk.util.isOlderVersionThan
import com.dornevia.android.sdk.firmware.BoxPreferences
import com.dornevia.android.sdk.firmware.FirmwareImages
import com.dornevia.android.sdk.firmware.FirmwareUpgrader
import java.util.UUID

open class GattConnection(private val context: Context, private val bleManager: BleManager, private val bleAdapter: ConnectionManager, override var listener: FirmwareUpgrader? = null) :
    GattProfile, FwuBleTransport, FwuPacketSender {
    /**
     * Must be assigned before requestValue runs, because requestValue sets its deviceId and passes
     * it to connectGatt as the event sink.
     */
    open lateinit var callback: BleGattCallback
    private var gatt: BluetoothGatt? = null
    lateinit var device: BleDevice
    private var pendingSlices: Datagram? = null
    private var currentSlice: Slice? = null
    /**
     * Gets the value of listener at construction time, so a later assignment to listener does not
     * reach it through this argument.
     */
    open val scanner = FirmwareUpgradeManager(context, FirmwareCommandSender(this), listener)

    private val handler: Handler

    init {
        this.handler = Handler(Looper.getMainLooper())
    }

    /**
     * Maps a characteristic UUID to its service UUID, but only for characteristics of the one
     * service matched in discoverCharacteristics; readNextCharacteristic reads only UUIDs present
     * here.
     */
    private var characteristicServices = hashMapOf<String, String>()
    /**
     * Front-consumed queue of every characteristic UUID from every service that has
     * characteristics, including UUIDs that will be skipped.
     */
    var pendingCharacteristicUuids = arrayListOf<String>()
        private set
    /**
     * Incoming pieces since the last sendPacket; only sendPacket clears it.
     */
    private var slices = arrayListOf<Slice>()
    private val scanTask = BleScanner(bleAdapter.getScanner(), this)
    private val stateMachine = DeviceDiscoveryReceiver(this)
    private val dataStore = BoxPreferences(context)
    /**
     * Front-consumed queue of descriptors; readNextDescriptor reads one per call.
     */
    val pendingDescriptors = arrayListOf<BluetoothGattDescriptor>()


    /**
     * Queues the descriptors of six characteristics of one service and reads the first of them.
     * The service and each characteristic must exist on the connected gatt, or the lookup fails.
     * scheduleNext runs even when gatt is null, and in that case only the final startUpgrade step
     * has any effect.
     */
    private fun queueDescriptors() {
        val mGatt = gatt
        if (mGatt != null) {
            pendingDescriptors.addAll(findCharacteristic(mGatt, "f531ad29-94e5-49c5-9743-21c2ceb861e0", "0edb7081-9226-407d-8d94-171d14ee0a13").descriptors)
            pendingDescriptors.addAll(findCharacteristic(mGatt, "f531ad29-94e5-49c5-9743-21c2ceb861e0", "30d5c10f-fb42-42ef-a70f-023610d69741").descriptors)
            pendingDescriptors.addAll(findCharacteristic(mGatt, "f531ad29-94e5-49c5-9743-21c2ceb861e0", "b429d40a-a161-4b9e-88e1-0d2fafe41d69").descriptors)
            pendingDescriptors.addAll(findCharacteristic(mGatt, "f531ad29-94e5-49c5-9743-21c2ceb861e0", "c31a1316-e5b1-4421-b503-68480a644a54").descriptors)
            pendingDescriptors.addAll(findCharacteristic(mGatt, "f531ad29-94e5-49c5-9743-21c2ceb861e0", "21972a04-71eb-4cd0-b6b0-4ac7aa347747").descriptors)
            pendingDescriptors.addAll(findCharacteristic(mGatt, "f531ad29-94e5-49c5-9743-21c2ceb861e0", "27bc80be-c405-45cc-a703-f32fbd9d8c9a").descriptors)
            readNextDescriptor()
        }
        scheduleNext()
    }


    // Enables notifications on three characteristics one after another, then starts the upgrade
    private fun scheduleNext() {
        // Delays add up: the first notification is set at 1500 ms, the next two at 2000 ms and
        // 2500 ms, and the upgrade starts at 3000 ms after the call.
        android.os.Handler(Looper.getMainLooper()).postDelayed(
            {
                setNotification(device.address, "f531ad29-94e5-49c5-9743-21c2ceb861e0", "27bc80be-c405-45cc-a703-f32fbd9d8c9a")
                android.os.Handler(Looper.getMainLooper()).postDelayed(
                    {
                        setNotification(device.address, "f531ad29-94e5-49c5-9743-21c2ceb861e0", "21972a04-71eb-4cd0-b6b0-4ac7aa347747")
                        android.os.Handler(Looper.getMainLooper()).postDelayed({
                                                                                   setNotification(
                                                                                       device.address,
                                                                                       "f531ad29-94e5-49c5-9743-21c2ceb861e0",
                                                                                       "c31a1316-e5b1-4421-b503-68480a644a54"
                                                                                   )
                                                                                   android.os.Handler(
                                                                                       Looper.getMainLooper()
                                                                                   ).postDelayed({
                                                                                                     // The upgrade is started first and listener.cancel()
                                                                                                     // is called only after it, on the main thread.
                                                                                                     scanner.startUpgrade()
                                                                                                     listener?.cancel()
                                                                                                 }, 500)
                                                                               },
                                                                               500
                        )
                    },
                    500
                )
            },
            1500
        )
    }

    override fun onScanComplete() {
        // The isInitialized check short-circuits, so getConnectionState never sees an unassigned
        // device.
        if (!this::device.isInitialized ||
                bleManager.getConnectionState(device, BluetoothProfile.GATT) != BluetoothProfile.STATE_CONNECTED
        ) {
            // Discovery and the receiver are started only when there is no connected device;
            // requestValue later unregisters the receiver.
            val intent = IntentFilter("android.bluetooth.device.action.FOUND")
            context.registerReceiver(stateMachine, intent)
            bleAdapter.startDiscovery()
        }
    }

    override fun connect() {
        listener?.start()
        cancelPending()
    }

    override fun cancelPending() {
        scanTask.stopScan()
    }

    /**
     * Issues at most one read per call, so a further call is needed for each remaining entry. The
     * head is removed after the read is issued. Nothing happens while gatt is null.
     */
    override fun readNextCharacteristic() {
        if (gatt != null) {
            if (pendingCharacteristicUuids.size > 0) {
                val characteristicUuid = pendingCharacteristicUuids[0]
                if (characteristicServices[characteristicUuid] != null) {
                    val serviceUuid = characteristicServices[characteristicUuid]
                    readCharacteristic(gatt!!, serviceUuid!!, characteristicUuid)
                    pendingCharacteristicUuids.removeAt(0)
                } else {
                    // An unmapped UUID is dropped and the next one is tried at once; the list
                    // shrinks on every pass, so the recursion ends.
                    pendingCharacteristicUuids.removeAt(0)
                    readNextCharacteristic()
                }
            } else {
                // When the queue is empty, the chain moves on to descriptors and the notification
                // timers.
                queueDescriptors()
            }
        }
    }

    override fun disconnect() {
        cancelPending()
        // unregisterReceiver throws if the receiver is not registered, so the failure is swallowed
        // and the link is still closed.
        runCatching { context.unregisterReceiver(stateMachine) }
        onDisconnected()
    }

    override fun readNextDescriptor() {
        if (gatt != null && pendingDescriptors.size > 0) {
            val descriptor = pendingDescriptors.removeAt(0)
            "readNextDescriptor() | ${descriptor.uuid}"
            gatt!!.readDescriptor(descriptor)
        }
    }

    /**
     * Rebuilds both collections from the discovered services and starts the read chain. For
     * example, with services A having characteristics a1 and a2 and the matched service having d1,
     * the queue is [a1, a2, d1] and only d1 is read.
     */
    fun discoverCharacteristics() {
        // Fresh collections keep a rediscovery from queuing UUIDs twice.
        pendingCharacteristicUuids = arrayListOf()
        characteristicServices = hashMapOf()

        if (gatt != null) {
            gatt!!.services
                .filter { it.characteristics.size > 0 }
                .forEach { service ->
                    service.characteristics.map { characteristic ->
                        val characteristicUuid = characteristic.uuid.toString()
                        if (service.uuid.toString() == "0000180a-0000-1000-8000-00805f9b34fb") {
                            val serviceUuid = service.uuid.toString()
                            characteristicServices[characteristicUuid] = serviceUuid
                        }
                    }
                    service.characteristics.map { characteristic ->
                        characteristic.uuid.toString()
                    }.toList().forEach {
                        pendingCharacteristicUuids.add(it)
                    }
                }
        }
        readNextCharacteristic()
    }

    override fun onDescriptorRead(deviceId: String) {
        "onDeviceConnected() | $deviceId"
        // Service discovery starts only when the event's id equals the address of the current
        // gatt's device.
        if (this.gatt == null) return

        if (gatt!!.device?.address == deviceId) {
            gatt!!.discoverServices()
        }
    }

    override fun onCharacteristicChanged(deviceId: String) {
        "onNotSuccessfulRead() | deviceId: $deviceId"
    }

    override fun writeNextSlice() {
        // Moves to the next pending slice only when the current one is missing or drained, so the
        // pieces of one slice are all sent before the next slice starts.
        if (currentSlice == null || currentSlice?.bleGatt?.size == 0) {
            val pending = pendingSlices
            if (pending != null && pending.slices.size > 0) {
                currentSlice = pending.slices.removeAt(0)
            }
        }

        val sliceItem = currentSlice
        if (sliceItem == null || sliceItem.bleGatt.size == 0) {
            return
        } else {
            // Pieces are taken from the end. With three pieces, the calls write index 2, then 1,
            // then 0, and each index selects a characteristic through uuidAt. An index above 2
            // still removes its piece but writes nothing.
            val sliceNumber = sliceItem.bleGatt.size - 1
            val item = sliceItem.bleGatt.removeAt(sliceNumber)

            writeSlice(item, sliceNumber)
        }
    }

    /**
     * Stops scanning, stores the value's printed form as the firmware version for this id, and
     * then passes the raw bytes on to the listener.
     */
    override fun writeData(streamingId: ByteArray, value: ByteArray) {
        val address = streamingId.contentToString()
        val data = value.contentToString()
        "onSoftwareVersionRead($address), $data"

        cancelPending()
        val comes = value.contentToString()
        dataStore.saveFirmwareVersion(comes, streamingId)

        listener?.writeBlock(streamingId, value)
    }

    /**
     * Passes the page to the listener and stops scanning. If the value is not older than the
     * bundled image version, the alert flag for this id is reset to false.
     */
    override fun readData(streamingId: ByteArray, value: ByteArray) {
        listener?.writePage(value)
        cancelPending()
        // Only a version that is not older is recorded. An older one leaves the stored value unchanged.
        if (!value.isOlderVersionThan(FirmwareImages.getImageVersion())) {
            dataStore.saveAlertShown(false, streamingId)
        }
    }

    override fun onMtuChanged(deviceId: String) {
        "onNotSupportedCharacteristicRead() | deviceId: $deviceId"
    }

    override fun requestValue(name: String, bleDevice: BleDevice) {
        "onDeviceDiscovered($name, ${bleDevice.address})"

        // Found devices stop being delivered once one is picked.
        context.unregisterReceiver(stateMachine)

        device = bleDevice
        // The previous client is closed before a new one replaces it, so only one link is held.
        disconnectGatt(gatt)
        gatt = callback.apply { deviceId = bleDevice.address }.let {
            // Connects directly, with autoConnect false, over the LE transport.
            device.connectGatt(context, false, it, BluetoothDevice.TRANSPORT_LE)
        }
        gatt?.refreshGatt()
    }

    override fun onAshaStreaming(deviceId: String) {
        "onNotSuccessfulWrite() | deviceId: $deviceId"
    }

    @VisibleForTesting
    fun disconnectGatt(gatt: BluetoothGatt?) {
        if (gatt == null) {
            return
        }
        gatt.disconnect()
        gatt.close()
    }

    /**
     * Parses both strings as UUIDs and looks the characteristic up under the service. The service
     * must be present on gatt.
     */
    private fun findCharacteristic(gatt: BluetoothGatt, serviceUuid: String, characteristicUuid: String): BluetoothGattCharacteristic {
        val serviceUUID = UUID.fromString(serviceUuid)
        val characteristicUUID = UUID.fromString(characteristicUuid)

        return gatt.getService(serviceUUID).getCharacteristic(characteristicUUID)
    }

    /**
     * Closes the link and clears gatt, so later steps that check gatt do nothing.
     */
    override fun onDisconnected() {
        disconnectGatt(gatt)
        gatt = null
    }

    fun readCharacteristic(gatt: BluetoothGatt, serviceString: String, characteristicString: String) {
        val characteristic = findCharacteristic(gatt, serviceString, characteristicString)
        gatt.readCharacteristic(characteristic)
    }

    override fun onConnected(gatt: BluetoothGatt) {
        "onServiceDiscovered() | deviceId: ${gatt.device.address}"

        discoverCharacteristics()
    }

    override fun onRemoteRssiRead(deviceId: String) {
        "onNotSupportedCharacteristicWrite() | deviceId: $deviceId"
    }

    override fun onDeviceFound(deviceId: String) {
        "onDeviceDisconnected() | deviceId: $deviceId"
        listener?.setFirmwareVersion(deviceId)
    }

    /**
     * Resets outgoing and incoming state, builds the datagram for command and packet, and sends
     * its first piece; writeNextSlice must be called again for each remaining piece.
     */
    override fun sendPacket(command: Int, packet: ByteArray) {
        currentSlice = null
        slices = arrayListOf()

        pendingSlices = DatagramBuilder().buildDatagram(command, packet)
        ignoreSlice(command)
        writeNextSlice()
    }

    /**
     * Enables the notification locally first, and writes the enable value to the characteristic's
     * 00002902 descriptor only if that succeeds; a missing descriptor is skipped.
     */
    private fun setNotification(address: String, serviceUuid: String, characteristicUuid: String) {
        "setCharacteristicNotification($address, $characteristicUuid)"

        gatt?.let {
            val characteristic = findCharacteristic(it, serviceUuid, characteristicUuid)
            val result = it.setCharacteristicNotification(characteristic, true)
            if (result) {
                characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))?.run {
                    value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    it.writeDescriptor(this)
                }
            }
        }
    }

    /**
     * Sends one piece to the characteristic chosen by its index, using write without response;
     * nothing is sent while gatt is null.
     */
    private fun writeSlice(data: ByteArray, i: Int) {
        gatt?.let {
            val characteristicUuid = GattProfile.uuids.uuidAt(i)

            characteristicUuid?.let { uuid ->
                val characteristic = findCharacteristic(it, "f531ad29-94e5-49c5-9743-21c2ceb861e0", uuid)
                characteristic.value = data
                characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                "writeSliceBleGatt() | ${it.writeCharacteristic(characteristic)}"
            }
        }
    }

    /**
     * Collects every incoming piece. A flagged piece closes the datagram, which is then given to
     * scanner.
     */
    override fun onResponseRead(data: ByteArray) {
        val slice = DatagramBuilder().toSlice(data)
        slices.add(slice)
        val response = data.contentToString()
        "onResponseRead() | $response | slice.isLast: ${slice.isFlagged()}"
        if (slice.isFlagged()) {
            // The datagram is built over the same list object that later pieces are added to.
            val datagram = Datagram(slices)
            scanner.handleDatagram(datagram)
        }
    }

    private fun ignoreSlice(command: Int) {
    }
}
