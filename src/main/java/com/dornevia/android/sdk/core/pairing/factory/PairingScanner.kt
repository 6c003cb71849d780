/*
 * Collects pairing devices from BLE scan results and delivers them in batches. handleResult tries
 * each parser factory in order, keeps the first device produced and adds it to a set. startScan
 * launches a loop that hands a copy of that set to the listener every five seconds and then clears
 * it. unregisterCallbacks drops the listener and can also cancel the loop.
 */
package com.dornevia.android.sdk.core.pairing.factory

import com.dornevia.android.sdk.ble2.ScanResultCallback
import com.dornevia.android.sdk.ble2.ScanResultCallback.ScanResultTransformer
import com.dornevia.android.sdk.ble.scan.parser.PairingHandlerFactory
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult
import com.dornevia.android.sdk.util.cancelIfActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

open class PairingScanner(
    open val coroutineProvider: CoroutineScopeOwner,
    private val scanParser: List<PairingHandlerFactory>,
    transformer: ScanResultTransformer
) : ScanResultCallback(transformer) {

    private var onDevicesFound: ((Set<InAppPairingDevice>) -> Unit)? = null
    private var scanJob: Job? = null

    private val scope = coroutineProvider.scope

    // Data
    open val foundDevices = mutableSetOf<InAppPairingDevice>()

    // Sends newly found devices
    open fun startScan(onDevicesFound: (Set<InAppPairingDevice>) -> Unit) {
        this.onDevicesFound = onDevicesFound
        foundDevices.clear()
        // Restarting clears earlier results and cancels any running loop, so only one loop emits
        // at a time.
        scanJob?.cancel()
        scanJob = scope.launch(EmptyCoroutineContext) {
            while (isActive) {
                delay(5000)
                // A copy of the set is passed before clearing, so a listener that keeps the
                // reference still sees the batch.
                this@PairingScanner.onDevicesFound?.invoke(foundDevices.toSet())
                foundDevices.clear()
            }
        }
    }

    open fun unregisterCallbacks(cancelScan: Boolean = true): Boolean {
        onDevicesFound = null
        // Returns true only when cancellation was requested and cancelIfActive returned true. With
        // cancelScan false, the loop keeps running but emits to no listener.
        return cancelScan && scanJob?.cancelIfActive() == true
    }

    override fun handleResult(code: Int, result: BleScanResult) {
        // Results from devices that advertise no name are dropped before any parser sees them.
        if (result.device.name == null) return

        var foundDevice: InAppPairingDevice? = null

        // The first parser that returns a non-null device wins, and later parsers are skipped.
        // Repeats merge in the set only when all primary-constructor fields are equal.
        for (parser in scanParser) {
            foundDevice = parser.createHandler(result)

            if (foundDevice != null) {
                break
            }
        }

        if (foundDevice != null) {
            foundDevices.add(foundDevice)
        }
    }

    override fun handleBatchResults(results: List<BleScanResult>) {
        // no-op
    }

    companion object
}
