/*
 * Runs BLE scans on the platform LE scanner, with adapter and scanner taken from BluetoothHelper
 * holders read through value on each call. startScan only starts a scan while the adapter is on or
 * BLE-on; in any other state the state value itself goes to the callback's onScanFailed.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import com.dornevia.android.sdk.util.BluetoothHelper

class BleScannerImpl internal constructor(
    scanResultTransformer: ScanResultCallback.ScanResultTransformer,
) : BleScanner {

    private val adapter = BluetoothHelper.getBluetoothAdapter()
    private val leScanner = BluetoothHelper.getBluetoothLeScanner()
    private fun getLeScanner() = leScanner.value
    private fun getAdapter(): BluetoothAdapter = adapter.value

    override fun flushPendingScanResults(callback: ScanCallback) = getLeScanner().flushPendingScanResults(callback)

    override fun startScan(callback: ScanResultCallback) {
        val adapter = getAdapter()
        // Read once, so the state that is checked is also the one reported.
        val currentstate = adapter.state
        when (currentstate) {
            // 15 is the hidden BluetoothAdapter.STATE_BLE_ON
            BluetoothAdapter.STATE_ON, 15 -> {
                getLeScanner().startScan(callback)
            }
            else -> {
                // The adapter state stands in as the failure code; with the adapter off,
                // onScanFailed receives STATE_OFF, which is 10.
                callback.onScanFailed(currentstate)
                val message = "Unable to scan. Adapter state: $currentstate --> (See BluetoothAdapter.nameForState() hidden API."
            }
        }
    }

    override fun stopScan(callback: ScanCallback) = getLeScanner().stopScan(callback)
}
