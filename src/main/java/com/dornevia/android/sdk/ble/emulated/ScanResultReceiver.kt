/*
 * Feeds broadcast scan events from an emulated device into a ScanResultCallback. handleScanEvent
 * answers only while the scanner's scanningFlag is set, and clears it. It then delivers a failure
 * code, a raw ScanResult passed through the filters and the scanner's transformer, or a ready
 * BleScanResult.
 */
package com.dornevia.android.sdk.ble.emulated

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornevia.android.sdk.ble2.ScanResultCallback
import com.dornevia.android.sdk.r.scan.ble.BroadcastBleScanner
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult

class ScanResultReceiver(
    private val bleScanner: BroadcastBleScanner,
    private val scanCallback: ScanResultCallback,
    private val filters: List<ScanFilter>?,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        val extras = intent.extras
            ?: return

        // The action strings are the same constants used as extra keys.
        when (intent.action) {
            EXTRA_SCAN_BLE_RESULT,
            EXTRA_SCAN_RESULT -> handleScanEvent(extras)
        }
    }

    private fun handleScanEvent(extras: Bundle) {
        // Clearing the flag means at most one event is delivered each time the flag is set; it is
        // cleared even when the parcel turns out to be null.
        if (!bleScanner.scanningFlag.compareAndSet(true, false))
            return

        // Keys are checked in order, so a failure code wins over a result and a ScanResult wins
        // over a BleScanResult.
        when {
            extras.containsKey(EXTRA_SCAN_FAILED) ->
                scanCallback.onScanFailed(
                    extras.getInt(EXTRA_SCAN_FAILED)
                )
            extras.containsKey(EXTRA_SCAN_RESULT) ->
                extras.getParcelable<ScanResult>(EXTRA_SCAN_RESULT)?.let { result ->
                    if (matchesFilters(result))
                        scanCallback.handleResult(
                            callbackType = ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                            result = bleScanner.scanResultTransformer.transform(result)
                        )
                }
            // Ready-made results skip both the filters and the transformer.
            extras.containsKey(EXTRA_SCAN_BLE_RESULT) ->
                extras.getParcelable<BleScanResult>(EXTRA_SCAN_BLE_RESULT)?.let { result ->
                    scanCallback.handleResult(
                        callbackType = ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                        result = result
                    )
                }
        }
    }

    /**
     * Every filter must match; a null filter list accepts every result, and so does an empty one,
     * since all() on an empty list is true.
     */
    private fun matchesFilters(result: ScanResult): Boolean {
        return filters?.all { filter -> filter.matches(result) }
            ?: true
    }

    companion object {

        private const val EXTRA_SCAN_FAILED = "com.dornevia.android.sdk.device.EXTRA_SCAN_FAILED"
        private const val EXTRA_SCAN_RESULT = "com.dornevia.android.sdk.device.EXTRA_SCAN_RESULT"
        private const val EXTRA_SCAN_BLE_RESULT = "com.dornevia.android.sdk.device.EXTRA_SCAN_BLE_RESULT"
    }
}
