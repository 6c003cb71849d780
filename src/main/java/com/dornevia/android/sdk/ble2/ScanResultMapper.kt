/*
 * Maps a platform ScanResult to a BleScanResult holding a DefaultBleDevice wrapper of its device
 * alongside the original result.
 */
package com.dornevia.android.sdk.ble2

import android.bluetooth.le.ScanResult
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult

class ScanResultMapper :
    ScanResultCallback.ScanResultTransformer {
    override fun transform(scanResult: ScanResult): BleScanResult =
        DefaultBleDevice(scanResult.device).let { BleScanResult(it, scanResult) }
}
