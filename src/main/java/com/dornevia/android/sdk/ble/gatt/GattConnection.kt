/*
 * Manages one BLE GATT link for a single device, turning queued GattRequest objects into
 * characteristic reads and writes, descriptor accesses and RSSI reads, and sending the results
 * back to listener sets keyed by UUID. establishConnection must run first, because every call that
 * touches the lateinit gatt fails until it is assigned. Requests go into requestBuffer and return
 * through executeRequest. Each read, write, descriptor or RSSI completion calls its listeners and
 * then clears requestBuffer, while characteristic-change events pass through responseBuffer before
 * reaching changeCallbacks. Connection-state changes are deduplicated, reported to both listener
 * paths, and a status of 133 triggers a teardown and a delayed reconnect.
 */
package com.dornevia.android.sdk.ble.gatt

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothDevice.BOND_BONDED
import android.bluetooth.BluetoothDevice.BOND_BONDING
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile.STATE_CONNECTED
import android.bluetooth.BluetoothProfile.STATE_CONNECTING
import android.bluetooth.BluetoothProfile.STATE_DISCONNECTED
import android.bluetooth.BluetoothProfile.STATE_DISCONNECTING
import android.os.DeadObjectException
import com.dornevia.android.sdk.ble.gatt.CompositeGattCallback.Companion.combine
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.GattRequest.AccessType
import com.dornevia.android.sdk.ble.OperationQueue
import com.dornevia.android.sdk.ble.RequestQueue
import com.dornevia.android.sdk.ble.describeConnectionState
import com.dornevia.android.sdk.ble.describeGattStatus
import com.dornevia.android.sdk.ble.isGattRefreshable
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.ble.request.GattOperation.OperationType
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble2.BleGatt
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.util.BluetoothHelper
import com.dornevia.android.sdk.util.cancelIfActive
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own GATT callback through BaseGattCallback, and establishConnection combines it with
 * the discovery handler's callback, so both receive every event.
 */
@SuppressLint("MissingPermission")
internal open class GattConnection(
    private val coroutineProvider: CoroutineScopeOwner,
    private val bleAdapter: ConnectionManager,
    private val bleServiceDiscovery: BleResponseHandler,
    private val deviceBleDeviceTracker: ServiceHandler,
    open var device: BleDevice,
    private val requestBuffer: RequestQueue<GattRequest>,
    private val responseBuffer: OperationQueue<GattOperation>
) : BaseGattCallback(bleAdapter.gattTransformer, deviceBleDeviceTracker), Subscribable<Int> {

    companion object {
        /**
         * Delay in milliseconds, passed to delay(), between tearing down a GATT that reported
         * status 133 and opening a new one.
         */
        private const val TIME_TO_RECONNECT = 100L
    }

    /**
     * Assigned only by establishConnection; connect, requestMtu and the request paths throw
     * UninitializedPropertyAccessException if used before that, and only closeConnection checks
     * isInitialized.
     */
    private lateinit var gatt: BleGatt
    /**
     * Last state seen by handleConnectionStateChange. It starts at 0, the value of
     * STATE_DISCONNECTED, so a first disconnected callback counts as no change and is ignored.
     */
    private var connectionState = 0
    /**
     * Holds the delayed reconnect so disconnect can cancel it; reads and writes go through the
     * delegate from BluetoothHelper.jobProperty().
     */
    private var connectJob: Job? by BluetoothHelper.jobProperty()

    /**
     * Requests whose notifications onGattReady enabled; disableAllNotifications turns each one off
     * and empties the list.
     */
    open val pendingRequests: MutableList<GattRequest> = mutableListOf()
    /**
     * Listener sets keyed by characteristic UUID. dispatchResponse looks them up by the response's
     * characteristicUuid, descriptor responses included, so descriptor listeners must also be
     * filed under their characteristic's UUID.
     */
    open val readCallbacks = mutableMapOf<UUID, HashSet<OperationCallback>>()
    open val writeCallbacks = mutableMapOf<UUID, HashSet<OperationCallback>>()
    open val changeCallbacks = mutableMapOf<UUID, HashSet<OperationCallback>>()
    open val descriptorReadCallbacks = mutableMapOf<UUID, HashSet<OperationCallback>>()
    open val descriptorWriteCallbacks = mutableMapOf<UUID, HashSet<OperationCallback>>()
    /**
     * RSSI listeners are not keyed, since an RSSI response carries no UUIDs.
     */
    open val rssiCallbacks = mutableSetOf<OperationCallback>()
    open val mtuCallbacks = mutableSetOf<(String, Int, Int) -> Unit>()
    open val connectionStateCallbacks = mutableSetOf<(String, Int) -> Unit>()

    /**
     * Second delivery path for state changes alongside connectionStateCallbacks; subscribers reads
     * straight from it.
     */
    private val connectionStateChannel = ResponseDispatcher<Int>()
    override val subscribers: Set<(String, Int) -> Unit>
        get() = connectionStateChannel.subscribers
    private val scope = coroutineProvider.scope

    init {
        // Wires both queues back into this object: operations added to responseBuffer reach
        // notifyCharacteristicChanged, and requests added to requestBuffer run through
        // executeRequest.
        responseBuffer.eventHandler = ::notifyCharacteristicChanged
        requestBuffer.writeFunction = ::executeRequest
    }

    /**
     * Picks the registry for the operation type. RSSI, or any type besides the five listed, throws
     * IllegalArgumentException, so rssiCallbacks must be edited directly. An unknown UUID or an
     * absent callback is a no-op, and an emptied set stays in the map.
     */
    open fun removeResponseCallback(
        uuid: UUID, responseFunction: OperationCallback, method: OperationType
    ) {
        val callbacks: MutableMap<UUID, HashSet<OperationCallback>> = when (method) {
            OperationType.WRITE -> writeCallbacks
            OperationType.READ -> readCallbacks
            OperationType.CHANGE -> changeCallbacks
            OperationType.DESCRIPTOR_READ -> descriptorReadCallbacks
            OperationType.DESCRIPTOR_WRITE -> descriptorWriteCallbacks
            else -> throw IllegalArgumentException("Unknown method $method")
        }

        val iterator = callbacks[uuid]
        iterator?.remove(responseFunction)
    }

    private fun disableAllNotifications() {
        // Iterates a copy and clears the list at the end whatever happened to each entry. A
        // missing service or characteristic skips that request, and an exception from one request
        // is swallowed so the rest are still processed.
        pendingRequests.toList().forEach { request ->
            try {
                val service = gatt.getService(request.serviceUuid)
                if (service == null) {
                    "disableNotification() | Service is null - ignoring called with ${request.serviceUuid}"
                    return@forEach
                }

                val characteristic = service.getCharacteristic(request.characteristicUuid)
                if (characteristic == null) {
                    failRequest(request, "BluetoothGattCharacteristic ${request.characteristicUuid}")
                    return@forEach
                }

                gatt.setCharacteristicNotification(characteristic, false)
                "disableNotification $characteristic"
            } catch (e: Exception) {
            }
        }
        pendingRequests.clear()
    }

    /**
     * Runs from handleConnectionStateChange on status 133. The current handle is torn down at
     * once; after TIME_TO_RECONNECT (100 ms) establishConnection assigns a fresh gatt, so calls
     * made in that window still reach the closed instance.
     */
    private fun scheduleReconnect() {
        // Keep the current instance in a local so the one refreshed and closed here is the one
        // torn down. The delayed reconnect opens a new instance.
        val bleGatt = gatt
        bleGatt.isGattRefreshable()
        bleGatt.disconnect()
        bleGatt.close()
        connectJob = scope.launch(coroutineProvider.defaultContext) {
            delay(TIME_TO_RECONNECT)
            establishConnection()
        }
    }

    /**
     * Returns false without touching the GATT when the service or characteristic is absent;
     * otherwise returns the result of setCharacteristicNotification.
     */
    private fun enableNotification(request: GattRequest): Boolean {
        val characteristic = gatt.getService(request.serviceUuid)
            ?.getCharacteristic(request.characteristicUuid) ?: return false

        val logMessage = "enableNotification $characteristic"
        return gatt.setCharacteristicNotification(characteristic, true)
    }

    /**
     * Only a bonded device is announced as connected and handed to bleServiceDiscovery.onGatt.
     * While bonding, or in any other bond state, nothing is notified, so listeners get no
     * STATE_CONNECTED from this path. It uses the stored gatt, not the instance passed to the
     * callback.
     */
    private fun handleBondState() {
        val bondState = device.bondState
        val deviceId = device.address

        "startConnectingBondedDevice() bondedState: $bondState"
        when (bondState) {
            BOND_BONDED -> {
                notifyConnectionState(deviceId, STATE_CONNECTED)
                bleServiceDiscovery.onGatt(gatt)
            }
            BOND_BONDING -> "handleConnected() called with: gatt = $gatt bonding not finished"
            else -> "BondState: $bondState"
        }
    }

    /**
     * Feeds both listener paths with the same address and state: plain callbacks first, then
     * channel subscribers.
     */
    private fun notifyConnectionState(deviceId: String, state: Int) {
        connectionStateCallbacks.forEach { it.invoke(deviceId, state) }
        publishConnectionState(deviceId, state)
    }

    open fun queueRequest(request: GattRequest) {
        requestBuffer.add(request)
    }

    /**
     * Returns whether the operation was started; its outcome arrives later through the matching
     * handle callback. RSSI is checked first because it needs no service or characteristic, and a
     * missing service or characteristic returns false.
     */
    private fun performRequest(request: GattRequest): Boolean {
        "execute() | $request"
        val bleGatt = gatt

        if (request.accessType == AccessType.RSSI) {
            return bleGatt.readRemoteRssi()
        }

        val service = bleGatt.getService(request.serviceUuid)
            ?: return failRequest(request, "BluetoothGattService (${request.serviceUuid})")

        val characteristic = service.getCharacteristic(request.characteristicUuid)
            ?: return failRequest(request, "BluetoothGattCharacteristic (${request.characteristicUuid})")

        val success = when (request.accessType) {
            AccessType.READ -> bleGatt.readCharacteristic(characteristic)
            AccessType.WRITE -> {
                // The payload is stored on the characteristic object, and writeCharacteristic
                // sends whatever value that object holds.
                characteristic.setValue(request.value)
                bleGatt.writeCharacteristic(characteristic)
            }
            AccessType.DESCRIPTOR_READ, AccessType.DESCRIPTOR_WRITE -> {
                executeDescriptorRequest(request, bleGatt, characteristic)
            }
            else -> {
                "Unknown method: ${request.accessType} for ${request.deviceId} - ignoring request"
                // An unsupported access type returns here and skips the failure log below.
                return false
            }
        }

        if (!success) "Device ${device.address} failed to execute request $request."
        return success
    }

    /**
     * Serves as requestBuffer's writeFunction. The request's responseFilter, if any, is installed
     * on responseBuffer after the call is issued, whether or not it started.
     */
    open fun executeRequest(request: GattRequest): Boolean {
        val success = performRequest(request)
        request.responseFilter?.let(responseBuffer::setFilter)
        return success
    }

    /**
     * The descriptor is looked up on the characteristic that performRequest already resolved. The
     * request value is set on it for reads too, so a read also returns false when setValue fails.
     */
    private fun executeDescriptorRequest(
        request: GattRequest,
        bleGatt: BleGatt,
        characteristic: BluetoothGattCharacteristic
    ): Boolean {
        val descriptor = characteristic.getDescriptor(request.descriptorUuid)
            ?: return failRequest(request, "BluetoothGattDescriptor (${request.descriptorUuid})")

        if (!descriptor.setValue(request.value)) {
            "execute() | Couldn\'t set notification value on descriptor $descriptor"
            return false
        }

        // performRequest sends only the two descriptor types here, so the throwing branch is not
        // reached from it.
        return when (request.accessType) {
            AccessType.DESCRIPTOR_READ -> bleGatt.readDescriptor(descriptor)
            AccessType.DESCRIPTOR_WRITE -> bleGatt.writeDescriptor(descriptor)
            else -> throw IllegalArgumentException("Method unknown: ${request.accessType}")
        }
    }

    /**
     * Always returns false, so callers can write return failRequest(...) as a single expression.
     */
    private fun failRequest(request: GattRequest, target: String): Boolean {
        "execute() | $target is null for ${request.deviceId} - ignoring request"
        return false
    }

    /**
     * Acts as responseBuffer's eventHandler. Change notifications come back here after queueing
     * and are dispatched to changeCallbacks with the current gatt.
     */
    private fun notifyCharacteristicChanged(operation: GattOperation) {
        dispatchResponse(gatt, changeCallbacks, response = operation)
    }

    open fun requestMtu(mtu: Int): Boolean = gatt.requestMtu(mtu)

    /**
     * Enables the notification, records the request so disconnect and closeConnection can turn it
     * off, and queues it for execution. If the characteristic is missing, nothing is recorded or
     * queued and false is returned.
     */
    open fun onGattReady(request: GattRequest): Boolean {
        if (!enableNotification(request)) return false

        pendingRequests.add(request)
        requestBuffer.add(request)
        return true
    }

    /**
     * Status 133 is checked before the duplicate-state test, so a reconnect is scheduled even when
     * newState has not changed. A new STATE_DISCONNECTED runs closeConnection(false), which keeps
     * listeners and the GATT handle, and only then notifies listeners.
     */
    override fun handleConnectionStateChange(gatt: BleGatt, status: Int, newState: Int) {

        // Status 133: tear down the GATT and reconnect after a short delay
        if (status == 133) scheduleReconnect()
        if (connectionState == newState) return
        connectionState = newState

        val deviceId = gatt.bleDevice.address

        "onConnectionStateChange() | $deviceId , status: ${describeGattStatus(status)} newState: ${describeConnectionState(
            newState
        )}"

        when (newState) {
            STATE_CONNECTED -> handleBondState()
            STATE_DISCONNECTED -> {
                closeConnection(false)
                notifyConnectionState(deviceId, STATE_DISCONNECTED)
            }
            STATE_CONNECTING, STATE_DISCONNECTING -> {
                // Valid states without side effects
            }
            else -> throw IllegalStateException("This case should never happen, no other states exist")
        }
    }

    /**
     * The RSSI is packed into one signed byte. For example, -60 becomes the byte 0xC4, which reads
     * back as -60; values outside -128..127 would wrap. The status goes into flags, listeners run,
     * then requestBuffer is cleared.
     */
    override fun handleReadRemoteRssi(gatt: BleGatt, rssi: Int, status: Int) {
        val responseOperation = GattOperation(
            deviceId = gatt.bleDevice.address,
            method = OperationType.RSSI,
            serviceUuid = null,
            characteristicUuid = null,
            descriptorUuid = null,
            flags = status,
            payload = byteArrayOf(rssi.toByte())
        )

        "onReadRemoteRssi() | deviceId = ${gatt.bleDevice.address}; rssi= $rssi; status: $status"
        rssiCallbacks.forEach { it.invoke(gatt.bleDevice.address, responseOperation) }
        requestBuffer.clear()
    }

    override fun handleMtuChanged(gatt: BleGatt, mtu: Int, status: Int) {
        "onMtuChanged() | deviceId = ${gatt.bleDevice.address}; mtu= $mtu; status: $status"
        val deviceId = gatt.bleDevice.address
        mtuCallbacks.forEach { it.invoke(deviceId, mtu, status) }
    }

    /**
     * Unlike the other completions, this neither dispatches directly nor clears requestBuffer. The
     * operation is queued in responseBuffer, which hands it to notifyCharacteristicChanged. flags
     * is 0 because this callback carries no status.
     */
    override fun handleCharacteristicChanged(gatt: BleGatt, characteristic: GattCharacteristic) {
        val response = GattOperation(
            deviceId = gatt.bleDevice.address,
            method = OperationType.CHANGE,
            serviceUuid = characteristic.service.uuid,
            characteristicUuid = characteristic.uuid,
            descriptorUuid = null,
            flags = 0,
            payload = characteristic.value
        )

        "onCharacteristicChanged() | deviceId = ${response.deviceId};" +
                " characteristic= $response;"
        responseBuffer.add(response)
    }

    /**
     * Read, write and descriptor completions share one shape: build a GattOperation with the
     * status in flags and the current value as payload, dispatch it to the matching registry, then
     * clear requestBuffer.
     */
    override fun handleCharacteristicRead(gatt: BleGatt, characteristic: GattCharacteristic, status: Int) {
        val response = GattOperation(
            deviceId = gatt.bleDevice.address,
            method = OperationType.READ,
            serviceUuid = characteristic.service.uuid,
            characteristicUuid = characteristic.uuid,
            descriptorUuid = null,
            flags = status,
            payload = characteristic.value
        )

        "onCharacteristicRead() | deviceId = ${response.deviceId};" +
                " status = $status; $response"

        dispatchResponse(gatt, readCallbacks, response = response)
        requestBuffer.clear()
    }

    override fun handleCharacteristicWrite(gatt: BleGatt, characteristic: GattCharacteristic, status: Int) {
        val response = GattOperation(
            deviceId = gatt.bleDevice.address,
            method = OperationType.WRITE,
            serviceUuid = characteristic.service.uuid,
            characteristicUuid = characteristic.uuid,
            descriptorUuid = null,
            flags = status,
            payload = characteristic.value
        )
        "onCharacteristicWrite() | deviceId = ${response.deviceId}; status = $status; $response"

        dispatchResponse(gatt, writeCallbacks, response = response)
        requestBuffer.clear()
    }

    override fun handleDescriptorRead(gatt: BleGatt, descriptor: GattDescriptor, status: Int) {
        val characteristic = descriptor.characteristic
        val response = GattOperation(
            deviceId = gatt.bleDevice.address,
            method = OperationType.DESCRIPTOR_READ,
            serviceUuid = characteristic.service.uuid,
            characteristicUuid = characteristic.uuid,
            descriptorUuid = descriptor.uuid,
            flags = status,
            payload = descriptor.value
        )
        "onDescriptorRead() | deviceId = ${response.deviceId};" +
                " status = $status; $response"

        dispatchResponse(gatt, descriptorReadCallbacks, response = response)
        requestBuffer.clear()
    }

    override fun handleDescriptorWrite(gatt: BleGatt, descriptor: GattDescriptor, status: Int) {
        val characteristic = descriptor.characteristic
        val response = GattOperation(
            deviceId = gatt.bleDevice.address,
            method = OperationType.DESCRIPTOR_WRITE,
            serviceUuid = characteristic.service.uuid,
            characteristicUuid = characteristic.uuid,
            descriptorUuid = descriptor.uuid,
            flags = status,
            payload = descriptor.value
        )
        "onDescriptorWrite() | deviceId = ${response.deviceId}; status = $status; $response"

        dispatchResponse(gatt, descriptorWriteCallbacks, response = response)
        requestBuffer.clear()
    }

    /**
     * With copy true, the default, the set is snapshotted so a listener may call
     * removeResponseCallback on itself during dispatch. With copy false the live HashSet is
     * iterated, and changing it from a listener can throw ConcurrentModificationException. A UUID
     * with no listeners dispatches nothing.
     */
    open fun dispatchResponse(
        gatt: BleGatt,
        callbacks: MutableMap<UUID, HashSet<OperationCallback>>,
        copy: Boolean = true,
        response: GattOperation
    ) {
        // Callbacks are keyed by characteristic UUID.
        var callback = callbacks[response.characteristicUuid]

        if (copy) callback = callback?.let(::HashSet)
        callback?.forEach {
            it.invoke(gatt.bleDevice.address, response)
        }
    }

    /**
     * Empties every listener registry and closes bleServiceDiscovery; pendingRequests and channel
     * subscribers are left as they are.
     */
    open fun reset() {
        readCallbacks.clear()
        writeCallbacks.clear()
        changeCallbacks.clear()
        descriptorReadCallbacks.clear()
        descriptorWriteCallbacks.clear()
        mtuCallbacks.clear()
        rssiCallbacks.clear()
        connectionStateCallbacks.clear()
        bleServiceDiscovery.close()
    }

    /**
     * Asks the existing gatt to connect again and returns its result, unlike establishConnection,
     * which opens a new instance.
     */
    open fun connect(): Boolean {
        val connected = gatt.connect()
        if (!connected) {
            "Failed to connect to device " + device.address
        }
        return connected
    }

    /**
     * Closes only the connection-state channel; the GATT and both queues stay open.
     */
    override fun close() {
        connectionStateChannel.close()
    }

    open fun publishConnectionState(deviceId: String, state: Int) {
        connectionStateChannel.notifyResponse(deviceId, state)
    }


    /**
     * All steps share one try: the state channel closes before gatt.disconnect, notifications are
     * disabled on the still-open handle, and the reconnect job is cancelled last, so an exception
     * partway leaves the later steps undone. A DeadObjectException leads to connect() on the same
     * gatt; any other exception is swallowed.
     */
    open fun disconnect() {
        "Disconnecting ${device.address}"
        try {
            close()
            gatt.disconnect()
            disableAllNotifications()
            bleServiceDiscovery.reset()
            connectJob?.cancelIfActive()
        } catch (e: Exception) {
            if (e is DeadObjectException) {
                connect()
            }
        }
    }

    /**
     * Replaces gatt without closing the previous handle; scheduleReconnect closes it beforehand.
     */
    open fun establishConnection() {
        "establishConnection(${device.address})"
        gatt = bleAdapter.connect(
            device, true,
            bleServiceDiscovery.createGattCallback(bleAdapter.gattTransformer, deviceBleDeviceTracker).combine(this),
            BluetoothDevice.TRANSPORT_LE
        )
    }

    /**
     * Drops the requests still queued for this device.
     */
    open fun closeAllQueuedConnections() {
        requestBuffer.close()
    }

    /**
     * With closeGatt false, as from a disconnect event, this only closes the request queue, drops
     * queued responses and resets discovery. With true it also clears listeners and disables
     * notifications before gatt.close, since disabling needs an open handle. The isInitialized
     * check lets this run before any connection was made.
     */
    open fun closeConnection(closeGatt: Boolean) {
        requestBuffer.close()
        responseBuffer.clear()
        if (closeGatt && this::gatt.isInitialized) {
            reset()
            disableAllNotifications()
            gatt.close()
        }
        bleServiceDiscovery.reset()
        "close() | device= ${device.address} $closeGatt"
    }

}
