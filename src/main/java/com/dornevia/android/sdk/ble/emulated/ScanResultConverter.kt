/*
 * Turns each platform ScanResult into a BleScanResult that pairs the unchanged result with a new
 * EmulatedBluetoothDevice that has an empty address and is attached to the given
 * ConnectionObserver.
 */
package com.dornevia.android.sdk.ble.emulated

import android.bluetooth.le.ScanResult
import com.dornevia.android.sdk.ble2.ConnectionObserver
import com.dornevia.android.sdk.ble2.ScanResultCallback
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult

class ScanResultConverter(
    private val bleSocketFactory: ConnectionObserver, // BLE SOCKET FACTORY IMPLEMENTATION
) : ScanResultCallback.ScanResultTransformer {

    override fun transform(scanResult: ScanResult): BleScanResult =
        BleScanResult(
            EmulatedBluetoothDevice(
                address = ""
            ).apply { attachSocketFactory(bleSocketFactory) },
            scanResult
        )
}
