/*
 * Scans by listening for broadcasts rather than the radio. Starting a scan registers a
 * ScanResultReceiver, built from this scanner, the callback and optional filters, for
 * EmulatedBleFilters.eventFilter. Stopping or flushing unregisters it, and only one receiver is
 * held at a time.
 */
package com.dornevia.android.sdk.r.scan.ble

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.content.BroadcastReceiver
import android.content.Context
import com.dornevia.android.sdk.ble2.BleScanner
import com.dornevia.android.sdk.ble2.ScanResultCallback
import com.dornevia.android.sdk.ble.emulated.EmulatedBleFilters
import com.dornevia.android.sdk.ble.emulated.ScanResultReceiver
import com.dornevia.android.sdk.util.unregisterReceiverSafely
import java.util.concurrent.atomic.AtomicBoolean

class BroadcastBleScanner(private val context: Context,
                                   val scanResultTransformer: ScanResultCallback.ScanResultTransformer) : BleScanner {

    private var receiver: BroadcastReceiver? = null
    /**
     * Public so the ScanResultReceiver given this scanner can reach it; startScan resets it to
     * false before each scan.
     */
    val scanningFlag = AtomicBoolean(false)

    override fun startScan(callback: ScanResultCallback) {
        startScan(callback, null)
    }

    override fun stopScan(callback: ScanCallback) {
        receiver?.let { context.unregisterReceiverSafely(it) }
    }

    private fun startScan(callback: ScanResultCallback, filters: List<ScanFilter>? = null) {
        scanningFlag.set(false)
        // Unregisters any earlier receiver first, so repeated startScan calls do not leave two
        // receivers delivering results.
        stopScan(callback)
        val scanResultReceiver = ScanResultReceiver(this, callback, filters)
        receiver = scanResultReceiver
        context.registerReceiver(scanResultReceiver, EmulatedBleFilters.eventFilter)
    }

    override fun flushPendingScanResults(callback: ScanCallback) {
        stopScan(callback)
    }
}
