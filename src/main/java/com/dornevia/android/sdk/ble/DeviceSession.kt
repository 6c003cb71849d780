package com.dornevia.android.sdk.ble

import com.dornevia.android.sdk.ble.request.GattOperation
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow

/**
 * DeviceSession interface defines methods for managing connections to devices.
 * It allows for observing, reading, and writing device states.
 */
interface DeviceSession {
    /** Waits until the device's services are discovered. */
    suspend fun awaitServicesDiscovered(address: String)

    /** Reconnects one device. */
    fun reconnect(address: String)

    /**
     * Sends one request and suspends until its response arrives.
     */
    suspend fun fetchResult(request: GattRequest): GattOperation

    /** Requests an MTU and suspends until the new MTU is reported. */
    suspend fun requestMtu(address: String, mtu: Int): Int

    /** Disconnects one device. */
    fun disconnect(address: String)

    fun forget(address: String)

    /** Queues a request; false when the device has no connection. */
    fun enqueueRequest(request: GattRequest): Boolean

    fun isReady(): Boolean

    /** Enables notifications for the request's characteristic, then queues it. */
    fun enableNotification(request: GattRequest): Boolean

    fun addConnectionListeners(listeners: List<BleConnectionListener>): Int

    /** Adds a write listener for the characteristic. */
    fun addWriteListener(address: String, uuid: UUID, listener: (String, GattOperation) -> Unit)

    /**
     * Takes the same address, UUID and listener as addWriteListener, plus an operation type; removes
     * that listener.
     */
    fun removeResponseListener(
        address: String,
        uuid: UUID,
        listener: (String, GattOperation) -> Unit,
        operationType: GattOperation.OperationType
    )

    /** Removes a connection-state listener. */
    fun removeConnectionStateListener(address: String, listener: (String, Int) -> Unit)

    /** Adds an RSSI listener. */
    fun addRssiListener(address: String, listener: (String, GattOperation) -> Unit)

    /** Adds a read listener for the characteristic. */
    fun addReadListener(address: String, uuid: UUID, listener: (String, GattOperation) -> Unit)

    /** Drops the queued requests of one device, or of all devices for a null address. */
    fun cancelOperation(address: String?)

    /** Removes an RSSI listener. */
    fun removeRssiListener(address: String, listener: (String, GattOperation) -> Unit)

    /** Starts: connects the known (bonded) devices. */
    fun connectKnownDevices()

    fun close()

    /**
     * A CompletableDeferred completes at most once, so each returned deferred yields a single
     * GattOperation: the next change of the characteristic.
     */
    fun requestResult(address: String, uuid: UUID): CompletableDeferred<GattOperation>

    /** The changes of the characteristic. */
    fun observeState(address: String, uuid: UUID): Flow<GattOperation>

    /** The adapter state. */
    fun getAdapterState(): Int

    /** Waits for the connection state, with a timeout; false when it timed out. */
    suspend fun awaitConnectionStateWithTimeout(address: String, timeoutMs: Long, state: Int): Boolean

    /** Adds a connection-state listener. */
    fun addConnectionStateListener(address: String, listener: (String, Int) -> Unit)

    fun observeConnectionState(address: String): Flow<Int>

    /** Waits for the connection state. */
    suspend fun awaitConnectionState(address: String, state: Int)

    /** Adds a services listener. */
    fun addServicesListener(address: String, listener: (String, Map<UUID, List<UUID>>) -> Unit)

    /** Removes a services listener. */
    fun removeServicesListener(address: String, listener: (String, Map<UUID, List<UUID>>) -> Unit)

    /** Disconnects all devices. */
    fun disconnectAll()

    /** Adds a change listener for the characteristic and returns it. */
    fun addChangeListener(
        address: String,
        uuid: UUID,
        listener: (String, GattOperation) -> Unit
    ): (String, GattOperation) -> Unit
}
