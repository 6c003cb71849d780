/*
 * Turns a BLE scan result into an InAppPairingDevice, or null, and exposes a version string.
 */
package com.dornevia.android.sdk.ble.scan.parser

import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult

interface PairingHandlerFactory {

    val version: String

    fun createHandler(scanResult: BleScanResult): InAppPairingDevice?
}
