/*
 * Runs GATT service discovery and reports its outcome. onGatt waits 1.6 s on the IO context, then
 * refreshes and starts discovery, and handleEvent receives the result. Success needs GATT_SUCCESS
 * and the HA service. After a failure, discovery restarts until the attempt counter passes three;
 * then the discovered map is reported along with an error. clear and close reset the counter,
 * while reset cancels a pending discovery job.
 */
package com.dornevia.android.sdk.ble.gatt

import android.bluetooth.BluetoothGatt
import com.dornevia.android.sdk.ble.isGattRefreshable
import com.dornevia.android.sdk.ble.gatt.util.GattUtils.validateGatt
import com.dornevia.android.sdk.ble2.BleGatt
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.util.cancelIfActive
import com.dornevia.android.sdk.util.jobProperty
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ServiceDiscoveryHandler(private val coroutineProvider: CoroutineScopeOwner) : BleResponseHandler() {
    private var discoveryJob: Job? by jobProperty()
    private val scope: CoroutineScope = coroutineProvider.scope

    private val discoveryAttempts = AtomicInteger(0)

    private fun onServicesDiscovered(bleGatt: BleGatt) {
        val deviceId = bleGatt.bleDevice.address
        val message = "onServicesDiscovered| deviceId = $deviceId; has callback = ${hasSubscribers()}"
        reportResponse(deviceId, bleGatt.serviceCharacteristicMap)
    }

    private fun handleDiscoveryFailure(gatt: BleGatt) {
        // retry discovery up to 3 times before reporting an error
        if (discoveryAttempts.incrementAndGet() <= 3) {
            onGatt(gatt)
        } else {
            //report whatever services we got
            onServicesDiscovered(gatt)

            reportError(gatt.bleDevice.address, ServiceDiscoveryException("Failed to discover services : ${GattUuid.HA_SERVICE.uuid}"))
        }
    }

    override fun close() {
        clear()
    }

    override fun clear() {
        discoveryAttempts.set(0)
    }

    override fun onGatt(bleGatt: BleGatt) {
        discoveryJob = scope.launch(coroutineProvider.ioContext) {
            // wait before refreshing and starting service discovery
            delay(1_600L)
            bleGatt.isGattRefreshable()
            bleGatt.discoverServices()
        }
    }

    override fun reset() {
        // failures while cancelling are ignored
        try {
            discoveryJob?.cancelIfActive()
        } catch (e: Throwable) {
        }
    }

    override fun handleEvent(gatt: BleGatt, status: Int): Boolean {
        validateGatt(gatt)
        if (status != BluetoothGatt.GATT_SUCCESS || gatt.hasService(GattUuid.HA_SERVICE.uuid).not()) {
            handleDiscoveryFailure(gatt)
            return false
        }
        onServicesDiscovered(gatt)
        // Stops a discovery launch that is still pending, so a success is not followed by another
        // discovery.
        discoveryJob?.cancelIfActive()
        return true
    }

    companion object
}
