/*
 * Keeps one GattConnection per device address in connectionMap, paired with a BleResponseHandler
 * in serviceDiscoveryMap, and routes listener registration, queued requests and lifecycle calls to
 * the pair for that address. The suspending calls register a one-shot callback in one of the
 * connection's callback collections, then queue the request or simply wait. They resume when a
 * matching callback arrives and unregister it on success or cancellation. The Flow methods wrap
 * the same callbacks with callbackFlow and remove them when the flow closes. Calls for an address
 * with no connection are ignored or return false or -1, so connectDevice or connectKnownDevices
 * must run first. Registered BleConnectionListeners are told about scans, found devices,
 * connections, removals and shutdown.
 */
package com.dornevia.android.sdk.ble.gatt

import com.dornevia.android.sdk.ble.BleConnectionListener
import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.GattRequest.AccessType
import com.dornevia.android.sdk.ble.OperationQueue
import com.dornevia.android.sdk.ble.RequestQueue
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.util.toAccessMode
import com.dornevia.android.sdk.util.resumeSafely
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/***
BleConnectionManager is a Ble Manager Service based on the
DeviceSession interface.

It allows to send and receive request/response events
and also provides coroutine-based suspended functions
to send Ble requests and return the response as a Single-value Response.
 ***/

internal open class BleConnectionManager constructor(
private val coroutineProvider: CoroutineScopeOwner,
private val bleServiceDiscoveryFactory: BleResponseHandler.HandlerFactory,
private val requestBufferFactory: RequestQueue.RequestQueueFactory<GattRequest>,
private val responseBufferFactory: OperationQueue.OperationQueueFactory<GattOperation>,
private val adapter: ConnectionManager,
private val bleDeviceTracker: ServiceHandler
) : DeviceSession {



    /**
     * Keyed by device address. getOrCreateConnection adds an entry together with the connection,
     * forget removes and closes it, disconnect only clears it, and close clears the whole map.
     */
    private val serviceDiscoveryMap = mutableMapOf<String, BleResponseHandler>()

    /**
     * Maps device address to connection; only getOrCreateConnection adds entries. disconnectAll
     * and close loop over a copy rather than the live HashMap.
     */
    open val connectionMap: HashMap<String, GattConnection> = HashMap()

    /**
     * Each notify method iterates a snapshot of this list, and addAllAbsent skips listeners that
     * are already present.
     */
    private val connectionListeners = CopyOnWriteArrayList<BleConnectionListener>()



    /**
     * The set for a UUID is created on first use, so existing listeners for that UUID are kept.
     * Because it is a HashSet, adding the same function twice keeps one entry. Nothing happens if
     * deviceId has no connection.
     */
    override fun addReadListener(
    deviceId: String,
    uuid: UUID,
    responseFunction: BleListenerFunction
    ) {
        connectionMap[deviceId]?.apply {
            readCallbacks[uuid] = readCallbacks[uuid] ?: HashSet()
            readCallbacks[uuid]?.add(responseFunction)
        }
    }

      /**
       * readDescriptor passes request.characteristicUuid here, so descriptor listeners are keyed
       * by characteristic UUID, not by descriptor UUID.
       */
      open fun addDescriptorReadListener(
      deviceId: String,
      uuid: UUID,
      responseFunction: BleListenerFunction
      ) {
          connectionMap[deviceId]?.apply {
              descriptorReadCallbacks[uuid] = descriptorReadCallbacks[uuid] ?: HashSet()
              descriptorReadCallbacks[uuid]?.add(responseFunction)
          }
      }

      open fun addDescriptorWriteListener(
      deviceId: String,
      uuid: UUID,
      responseFunction: BleListenerFunction
      ) {
          connectionMap[deviceId]?.apply {
              descriptorWriteCallbacks[uuid] = descriptorWriteCallbacks[uuid] ?: HashSet()
              descriptorWriteCallbacks[uuid]?.add(responseFunction)
          }
      }

      /**
       * Adds to mtuCallbacks; requestMtu uses this to receive the new MTU as the callback's second
       * argument.
       */
      open fun addConnectionErrorListener(
      deviceId: String,
      responseFunction: (String, Int, Int) -> Unit
      ) {
          connectionMap[deviceId]?.mtuCallbacks?.add(responseFunction)
      }

     open fun removeConnectionErrorListener(
     deviceId: String,
     responseFunction: (String, Int, Int) -> Unit
     ) {
         connectionMap[deviceId]?.mtuCallbacks?.remove(responseFunction)
     }


    /**
     * Closes the connection including GATT and drops both map entries, then picks the event from
     * what remains. For example, with two connections, forgetting one sends onBleConnectionClose
     * and forgetting the last sends onDeviceDisconnected. Listeners are notified even when
     * deviceId was unknown.
     */
    override fun forget(deviceId: String) {
        connectionMap[deviceId]?.closeConnection(closeGatt = true)
        connectionMap.remove(deviceId)
        serviceDiscoveryMap.remove(deviceId)?.close()

        when (connectionMap.isEmpty()) {
            true -> notifyListenersLastDeviceRemoved(deviceId)
            else -> notifyListenersDeviceRemoved(deviceId)
        }
    }

    /**
     * A null or empty address closes the queues of every connection; otherwise only the matching
     * connection is affected, and an unknown address does nothing.
     */
    override fun cancelOperation(bleAddress: String?) {
        when {
            bleAddress.isNullOrEmpty() -> {
                connectionMap.forEach { (_, connection) ->
                    connection.closeAllQueuedConnections()
                }
            }
            else -> {
                val activeConnection = connectionMap[bleAddress]
                activeConnection?.closeAllQueuedConnections()
            }
        }
    }

    /**
     * Only restarts an existing connection; it never creates one, unlike connectDevice.
     */
    override fun reconnect(deviceId: String) {
        connectionMap[deviceId]?.apply {
            connect()
        }
    }

    override fun getAdapterState(): Int {
        return adapter.getState()
    }

    /**
     * Only WRITE and READ are handled; any other access type throws IllegalStateException out of
     * fetchResult.
     */
    private suspend fun simpleRequest(request: GattRequest): GattOperation {
        return when (request.accessType) {
            AccessType.WRITE -> writeRequest(request)
            AccessType.READ -> readRequest(request)
            else -> throw IllegalStateException(
            "Only simple read and/or write request are supported using suspended functions"
            )
        }
    }

    private suspend fun descriptorRequest(request: GattRequest): GattOperation {
        return when (request.accessType) {
            AccessType.DESCRIPTOR_READ -> readDescriptor(request)
            AccessType.DESCRIPTOR_WRITE -> writeDescriptor(request)
            else -> throw IllegalStateException("Probably not a descriptor request")
        }
    }

    /**
     * Chooses the path by whether descriptorUuid is set. A request with a descriptor UUID but a
     * plain READ or WRITE access type therefore throws "Probably not a descriptor request".
     */
    override suspend fun fetchResult(request: GattRequest): GattOperation {
        return when {
            request.descriptorUuid == null -> simpleRequest(request)
            else -> descriptorRequest(request)
        }
    }

    /**
     * Each of these wrappers registers the awaiting callback in the collection that matches its
     * access type. awaitResponse later removes it using request.toAccessMode().
     */
    private suspend fun writeRequest(request: GattRequest): GattOperation {
        return awaitResponse(request) {
            addWriteListener(request.deviceId, request.characteristicUuid, this)
        }
    }

    private suspend fun readRequest(request: GattRequest): GattOperation {
        return awaitResponse(request) {
            addReadListener(request.deviceId, request.characteristicUuid, this)
        }
    }

    private suspend fun readDescriptor(request: GattRequest): GattOperation {
        return awaitResponse(request) {
            addDescriptorReadListener(request.deviceId, request.characteristicUuid, this)
        }
    }

    private suspend fun writeDescriptor(request: GattRequest): GattOperation {
        return awaitResponse(request) {
            addDescriptorWriteListener(request.deviceId, request.characteristicUuid, this)
        }
    }


    override fun observeState(deviceId: String, uuid: UUID): Flow<GattOperation> {
        // The listener sits in changeCallbacks until the flow is closed, then is removed under
        // Method.CHANGE.
        return callbackFlow {
            // trySend never suspends, so it can be called from the plain callback. The unlimited
            // buffer applied below queues values instead of dropping them while the collector is
            // slow.
            val listener: (String, GattOperation) -> Unit = { _, response ->
                trySend(response)
            }
            addChangeListener(deviceId, uuid, listener)
            awaitClose {
                removeResponseListener(deviceId, uuid, listener, GattOperation.OperationType.CHANGE)
            }
        }.buffer(Int.MAX_VALUE)
    }

    /**
     * Returns false only when there is no connection for request.deviceId. True means the request
     * was handed to queueRequest, whatever that call then does with it.
     */
    override fun enqueueRequest(request: GattRequest): Boolean {
        connectionMap[request.deviceId]?.run {
            queueRequest(request)
        } ?: return false
        return true
    }

    /**
     * Returns false when no connection exists for the device; otherwise returns whatever
     * onGattReady reports.
     */
    override fun enableNotification(request: GattRequest): Boolean {
        return connectionMap[request.deviceId]?.onGattReady(request) ?: false
    }

    /**
     * Has no effect until getOrCreateConnection has created a handler for this address.
     */
    override fun addServicesListener(
    deviceId: String,
    responseFunction: BleScanFunction
    ) {
        serviceDiscoveryMap[deviceId]?.subscribe(responseFunction)
    }

    /**
     * Only waits for the handler to report services for this address; it passes no action, so it
     * does not trigger discovery itself.
     */
    override suspend fun awaitServicesDiscovered(bleAddress: String) {
        awaitServicesDiscoveredWithRequest(bleAddress)
    }

    override fun removeRssiListener(deviceId: String, responseFunction: BleListenerFunction) {
        connectionMap[deviceId]?.rssiCallbacks?.remove(responseFunction)
    }

    override fun addRssiListener(deviceId: String, responseFunction: BleListenerFunction) {
        connectionMap[deviceId]?.rssiCallbacks?.add(responseFunction)
    }

    override fun removeConnectionStateListener(
    deviceId: String,
    responseFunction: (String, Int) -> Unit
    ) {
        connectionMap[deviceId]?.connectionStateCallbacks?.remove(responseFunction)
    }

    /**
     * Listeners receive (address, state). observeConnectionState and registerCompletionListener
     * both rely on this list, and registration is ignored when there is no connection.
     */
    override fun addConnectionStateListener(deviceId: String, responseFunction: (String, Int) -> Unit) {
        connectionMap[deviceId]?.connectionStateCallbacks?.add(responseFunction)
    }

    override fun observeConnectionState(deviceId: String): Flow<Int> {
        return callbackFlow {
            // The listener receives the address as well as the state, so only states reported for
            // deviceId are emitted; buffering works as in observeState.
            val listener: (String, Int) -> Unit = { id, messageId ->
                if (id == deviceId) trySend(messageId)
            }
            addConnectionStateListener(deviceId, listener)
            awaitClose {
                removeConnectionStateListener(deviceId, listener)
            }
        }.buffer(Int.MAX_VALUE)
    }

    /**
     * Returns -1 when there is no connection or when connection.requestMtu, which runs on the Main
     * dispatcher, returns false. Otherwise it suspends until an mtuCallbacks callback arrives and
     * returns that callback's second argument.
     */
    override suspend fun requestMtu(bleAddress: String, messageId: Int): Int {
        val connection = connectionMap[bleAddress] ?: return -1

        val mtuChanged = withContext(Dispatchers.Main) {
            connection.requestMtu(messageId)
        }
        if (!mtuChanged) {
            return -1
        }

        return suspendCancellableCoroutine { cont ->
            val callback = object : (String, Int, Int) -> Unit {
                // The first invocation removes the callback and resumes with value; p1 and p3 are
                // ignored, so any MTU callback on this connection completes the call.
                override fun invoke(p1: String, value: Int, p3: Int) {
                    removeConnectionErrorListener(bleAddress, this)
                    cont.resumeSafely(value)
                }
            }

            // Removes the callback when the call is cancelled, so a cancelled request leaves
            // nothing behind in mtuCallbacks.
            cont.invokeOnCancellation {
                removeConnectionErrorListener(bleAddress, callback)
            }
            addConnectionErrorListener(bleAddress, callback)
        }
    }

    /**
     * token is the timeout in milliseconds passed to withTimeoutOrNull. For example, with token
     * 5000, messageId reported after 2000 ms gives true, and no report within 5000 ms gives false.
     * The listener is removed in both branches.
     */
    override suspend fun awaitConnectionStateWithTimeout(bleAddress: String, token: Long, messageId: Int): Boolean {
        val (deferred, callback) = registerCompletionListener(bleAddress, messageId)
        val result = withTimeoutOrNull(token) {
            deferred.await()
        }
        return when {
            result == null -> {
                removeConnectionStateListener(bleAddress, callback)
                // Completing with false marks the deferred as done, so a late matching report can
                // no longer complete it with true.
                deferred.complete(false)
                false
            }
            else -> {
                removeConnectionStateListener(bleAddress, callback)
                result
            }
        }
    }

    /**
     * Returns a deferred that completes with the next CHANGE operation for uuid on this device.
     * The callback ignores its address argument because the collection already belongs to one
     * connection.
     */
    override fun requestResult(deviceId: String, uuid: UUID): CompletableDeferred<GattOperation> {
        val deferredResult = CompletableDeferred<GattOperation>()
        val deferredCallback = object : (String, GattOperation) -> Unit {
            override fun invoke(p1: String, response: GattOperation) {
                removeResponseListener(deviceId, uuid, this, GattOperation.OperationType.CHANGE)
                deferredResult.complete(response)
            }
        }

        addChangeListener(deviceId, uuid, deferredCallback)
        // A normal completion has already removed the callback inside invoke. A non-null error,
        // such as cancellation by the caller, means the callback never ran, so it is removed here.
        deferredResult.invokeOnCompletion { error ->
            when (error) {
                null -> return@invokeOnCompletion
                else -> removeResponseListener(deviceId, uuid, deferredCallback, GattOperation.OperationType.CHANGE)
            }
        }

        return deferredResult
    }

    /**
     * Returns the same function so callers can keep it for a later removeResponseListener call.
     */
    override fun addChangeListener(
    deviceId: String,
    uuid: UUID,
    responseFunction: BleListenerFunction
    ): BleListenerFunction {
        connectionMap[deviceId]?.apply {
            changeCallbacks[uuid] = changeCallbacks[uuid] ?: HashSet()
            changeCallbacks[uuid]?.add(responseFunction)
        }
        return responseFunction
    }

    /**
     * Returns how many listeners were actually added. For example, for [a, b] with a already
     * registered, it returns 1.
     */
    override fun addConnectionListeners(callback: List<BleConnectionListener>): Int {
        return connectionListeners.addAllAbsent(callback)
    }

    override fun addWriteListener(
    deviceId: String,
    uuid: UUID,
    responseFunction: BleListenerFunction
    ) {
        connectionMap[deviceId]?.apply {
            writeCallbacks[uuid] = writeCallbacks[uuid] ?: HashSet()
            writeCallbacks[uuid]?.add(responseFunction)
        }
    }

    /**
     * Disconnects every address but keeps the map entries, then calls
     * bleDeviceTracker.initialize().
     */
    override fun disconnectAll() {
        HashMap(connectionMap).forEach {
            disconnect(it.key)
        }
        bleDeviceTracker.initialize()
    }

    /**
     * Reflects only whether the adapter is enabled, not whether any device is connected.
     */
    override fun isReady(): Boolean {
        return adapter.isEnabled()
    }

    /**
     * Connections are closed with their GATT and handlers closed before the maps are cleared and
     * the adapter is closed. onDisconnected is sent last.
     */
    override fun close() {
        HashMap(connectionMap).forEach { (_, connection) ->
            connection.closeConnection(true)
        }
        serviceDiscoveryMap.forEach {
            it.value.close()
        }
        serviceDiscoveryMap.clear()
        connectionMap.clear()
        adapter.close()
        notifyListenersAllDisconnected()
    }

    /**
     * onScanStarted is sent first. onDevicesFound is sent only when the adapter is enabled, but
     * the connection attempts below run either way. An empty filtered list sends onConnected.
     */
    override fun connectKnownDevices() {
        notifyListenersScanStarted()

        // Keeps only devices whose bluetoothClass.id equals adapter.getMaxSize().
        val devicesFound = adapter.getBondedDevices()
                .filter { device ->
                    device.bluetoothClass.id == adapter.getMaxSize()
                }

        if (adapter.isEnabled()) {
            notifyListenersDevicesFound(devicesFound)
        }

        if (devicesFound.isEmpty()) {
            notifyListenersEmpty()
        }

        devicesFound.forEach {
            connectDevice(it)
            // onDeviceConnected is sent right after connectDevice returns, without waiting for a
            // connection-state callback.
            notifyListenersDeviceConnected(it.address)
        }
    }

    /**
     * Waits with no time limit until messageId is reported for bleAddress.
     */
    override suspend fun awaitConnectionState(bleAddress: String, messageId: Int) {
        registerCompletionListener(bleAddress, messageId).first.await()
    }

    override fun removeServicesListener(
    deviceId: String,
    responseFunction: BleScanFunction
    ) {
        serviceDiscoveryMap[deviceId]?.unsubscribe(responseFunction)
    }

    /**
    Internal connection management methods
     ***/

    private fun getOrCreateConnection(bleDevice: BleDevice): GattConnection {
        // Returns the existing connection for the address. Otherwise it builds a handler and fresh
        // request and response queues, creates the GattConnection from them, and stores it under
        // the address.
        return connectionMap[bleDevice.address] ?: run {
            val serviceDiscovery = bleServiceDiscoveryFactory.create().apply {
                // The handler is stored under the same address as the connection, so removeServicesListener
                // and disconnect can find it.
                serviceDiscoveryMap[bleDevice.address] = this
            }
            val requestQueue = requestBufferFactory.create()
            val responseQueue = responseBufferFactory.create()

            GattConnection(
            coroutineProvider,
            adapter,
            serviceDiscovery,
            bleDeviceTracker,
            bleDevice,
            requestQueue,
            responseQueue
            ).apply {
                connectionMap[bleDevice.address] = this
            }
        }
    }

    /**
     * Keeps both map entries, clearing the handler rather than removing it, so the connection can
     * be reused by reconnect or connectDevice. bleDeviceTracker.enableNotifications runs even when
     * no connection exists.
     */
    override fun disconnect(deviceId: String) {
        connectionMap[deviceId]?.disconnect()
        serviceDiscoveryMap[deviceId]?.clear()
        bleDeviceTracker.enableNotifications(deviceId)
    }

    private fun registerCompletionListener(bleAddress: String, messageId: Int): Pair<CompletableDeferred<Boolean>, (String, Int) -> Unit> {
        val deferred = CompletableDeferred<Boolean>()
        // completes on the expected value reported by this device
        val listener: (String, Int) -> Unit = { id, number ->
            when {
                // For example, with messageId 2 and bleAddress "AA", a report of ("AA", 2)
                // completes the deferred with true. complete has no effect once the deferred is
                // done, so repeated matches cause no harm.
                messageId == number && bleAddress == id -> deferred.complete(true)
            }
        }

        addConnectionStateListener(bleAddress, listener)
        return Pair(deferred, listener)
    }

    /**
    Create new connections requests to the Ble devices
     ***/

    open fun connectDevice(device: BleDevice): GattConnection {
        // Reuses or creates the connection, closes its current link while keeping GATT, and then
        // starts a new attempt with establishConnection.
        return getOrCreateConnection(device).apply {
            closeConnection(closeGatt = false)
            connectionMap.replace(device.address, this)
            establishConnection()
        }
    }

    /**
    Internal callbacks notify registered clients about
    some events happening with connection and Ble devices
     ***/

    private fun notifyListenersAllDisconnected() {
        connectionListeners.forEach {
            it.onDisconnected()
        }
    }

    private fun notifyListenersDeviceConnected(bleAddress: String) {
        connectionListeners.forEach {
            it.onDeviceConnected(bleAddress)
        }
    }

    private fun notifyListenersDeviceRemoved(bleAddress: String) {
        connectionListeners.forEach {
            it.onBleConnectionClose(bleAddress)
        }
    }

    private fun notifyListenersLastDeviceRemoved(bleAddress: String) {
        connectionListeners.forEach {
            it.onDeviceDisconnected(bleAddress)
        }
    }

    private fun notifyListenersDevicesFound(bleDevices: List<BleDevice>) {
        connectionListeners.forEach {
            it.onDevicesFound(bleDevices)
        }
    }

    /**
     * connectKnownDevices calls this when the filtered bonded list is empty; each listener
     * receives onConnected.
     */
    private fun notifyListenersEmpty() {
        connectionListeners.forEach {
            it.onConnected()
        }
    }

    private fun notifyListenersScanStarted() {
        connectionListeners.forEach {
            it.onScanStarted()
        }
    }

    /**
    Here suspend functions are implemented
     ***/

    private suspend fun awaitServicesDiscoveredWithRequest(
    bleAddress: String,
    action: () -> Unit = {}
    ) {
        // The callback is registered before action runs, so a discovery that action triggers
        // cannot complete unseen. Reports for other addresses are ignored, and the callback is
        // removed on cancellation.
        suspendCancellableCoroutine<Unit> { cont ->
            val callback: (String, Map<UUID, List<UUID>>) -> Unit = { address, _ ->
                if (bleAddress == address) {
                    cont.resumeSafely(Unit)
                }
            }
            cont.invokeOnCancellation {
                removeServicesListener(bleAddress, callback)
            }
            addServicesListener(bleAddress, callback)

            action()
        }
    }

    private suspend fun awaitResponse(
    request: GattRequest,
    block: BleListenerFunction.() -> Unit
    ): GattOperation {
        // Suspends until a response for this request's address and characteristic UUID arrives. The
        // listener is registered by block before queue(request), so a fast response cannot arrive
        // before anyone is listening.
        return suspendCancellableCoroutine { cont ->
            val callback = object : (String, GattOperation) -> Unit {
                override fun invoke(deviceId: String, response: GattOperation) {
                    // Responses for other devices or other characteristic UUIDs are ignored, and the
                    // listener stays registered.
                    if (deviceId == request.deviceId && request.characteristicUuid == response.characteristicUuid){
                        // unregister itself
                        removeResponseListener(request.deviceId, request.characteristicUuid, this, request.toAccessMode())
                        // The listener is removed before resuming, so later responses for this
                        // UUID no longer reach this finished callback.
                        cont.resume(response)
                    }
                }
            }

            // A cancelled await removes its callback from the same collection that block
            // registered it in.
            cont.invokeOnCancellation {
                removeResponseListener(request.deviceId, request.characteristicUuid, callback, request.toAccessMode())
            }

            block(callback)
            enqueueRequest(request)
        }
    }

    /**
     * method selects which callback collection of the connection the function is removed from; the
     * call does nothing for an unknown device.
     */
    override fun removeResponseListener(
    deviceId: String,
    uuid: UUID,
    responseFunction: (String, GattOperation) -> Unit,
    method: GattOperation.OperationType
    ) {
        connectionMap[deviceId]?.removeResponseCallback(uuid, responseFunction, method)
    }

    companion object
}
