/*
 * Inspects the first manufacturer-specific data block of each scan result and tests it with
 * sliceMatches against streamingId over a range of indexes. On a match it calls the
 * FwuBleTransport: connect, readData or writeData, depending on mode. The first match sets
 * installed, and every later result is ignored after that. streamingId must be assigned before any
 * result with manufacturer data arrives, or the lateinit read throws. Batch results do nothing,
 * and a scan failure disconnects the transport.
 */
package com.dornevia.android.sdk.scan

import com.dornevia.android.sdk.ble2.BleDevice
import com.dornevia.android.sdk.ble2.ScanResultCallback
import com.dornevia.android.sdk.ble2.ScanResultMapper
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult
import com.dornevia.android.sdk.util.sliceMatches

class ScanCallbackHandler(internal val callback: FwuBleTransport) : ScanResultCallback(ScanResultMapper()) {

    companion object {
        /**
         * Inclusive indexes into the manufacturer data: 1..4 for the install and version checks,
         * 5..8 for connectible devices, and 6..8 are the three bytes forwarded.
         */
        private val payloadRange = 1..4
        private val connectibleRange = 5..8
        private val streamingRange = 6..8
    }

    internal var mode = FwuQueryType.FW_VERSION
        private set

    internal lateinit var streamingId: ByteArray
    private var installed = false

    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        // Any scan failure drops the transport's connection.
        callback.disconnect()
        val message = "onScanFailed | errorCode: " + errorCode
    }

    override fun handleBatchResults(results: List<BleScanResult>) {}

    /**
     * Results are dropped once installed is set, and also when they carry no manufacturer data;
     * modes not listed fall through to nothing.
     */
    override fun handleResult(callbackType: Int, result: BleScanResult)= when {
        installed -> {}
        result.manufacturerSpecificData.isNotEmpty() -> result.manufacturerSpecificData[0].let { data ->
            val device = result.device
            when (this.mode) {
                FwuQueryType.CONNECTIBLE_DEVICE -> handleConnectibleDevice(data, device)
                FwuQueryType.INSTALL_STATUS -> handleInstallStatus(data, device)
                FwuQueryType.FW_VERSION -> handleVersionRead(data, device)
                else -> {}
            }
        }
        else -> {}
    }

    private fun handleInstallStatus(data: ByteArray, device: BleDevice) {
        data.completeIfMatches(payloadRange) {
            val message = "Install complete | Device name: ${device.name} - ${device.address}"
            // Sends bytes 6 through 8 of the data block, three bytes in all.
            callback.readData(streamingId, data.sliceArray(streamingRange))
        }
    }

    private fun handleVersionRead(data: ByteArray, device: BleDevice) {
        data.completeIfMatches(payloadRange) {
            val message = "Version Read | Device name: ${device.name} - ${device.address}"
            callback.writeData(streamingId, data.sliceArray(streamingRange))
        }
    }

    private fun handleConnectibleDevice(data: ByteArray, device: BleDevice) {
        data.completeIfMatches(connectibleRange) {
            val message = "Device is ready to Connect!! | Name: ${device.name} - ${device.address}"
            callback.connect()
        }
    }

    private fun ByteArray.completeIfMatches(range: IntRange, action: () -> Unit) {
        // installed is set before action runs, so only the first matching result is acted on.
        if (sliceMatches(range, streamingId)) {
            installed = true
            action()
        }
    }
}
