/*
 * Contract for a pairing session that adds scan control to string-value callbacks, together with
 * listeners for found-device batches and per-device results, and suspending device add and remove.
 */
package com.dornevia.android.sdk.core.pairing.factory

import com.dornevia.android.sdk.callbacks.StringValueCallback

interface PairingCallback : StringValueCallback {
    fun setDevicesListener(listener: ((Set<InAppPairingDevice>) -> Unit)?)
    fun setResultListener(listener: ((InAppPairingDevice, Result<Int>) -> Any)?)
    fun onDeviceFound(device: InAppPairingDevice)
    suspend fun addDevice(device: InAppPairingDevice)
    suspend fun removeDevice(device: InAppPairingDevice)
    fun clearDevices()
    fun startScan()
    fun stopScan()
    companion object
    fun resumeScan()
}
