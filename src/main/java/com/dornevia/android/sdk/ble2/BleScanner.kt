/*
 * Scanner contract in which startScan takes a ScanResultCallback, itself a ScanCallback, so the
 * same object can later go to stopScan and flushPendingScanResults.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.le.ScanCallback

interface BleScanner {
    fun flushPendingScanResults(callback: ScanCallback)

    fun startScan(callback: ScanResultCallback)
    fun stopScan(callback: ScanCallback)

    interface BleScannerProvider {
        fun getScanner(): BleScanner
    }
}
