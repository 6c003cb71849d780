/*
 * Adapts platform ScanCallback events into BleScanResult objects through the injected transformer,
 * then passes them to the subclass's handlers.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult

abstract class ScanResultCallback(
    private val resultTransformer: ScanResultTransformer
) : ScanCallback() {
    /**
     * Maps each result in order, so handleBatchResults receives a list of the same size and order.
     */
    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        handleBatchResults(results.map { resultTransformer.transform(it) })
    }

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        // A null single result is dropped and handleResult is not called.
        if (result != null)
            handleResult(callbackType, resultTransformer.transform(result))
    }

    abstract fun handleResult(callbackType: Int, result: BleScanResult)
    abstract fun handleBatchResults(results: List<BleScanResult>)

    interface ScanResultTransformer {
        fun transform(scanResult: ScanResult): BleScanResult
    }
}
