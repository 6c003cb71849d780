package com.dornevia.android.sdk.firmware

import com.dornevia.android.sdk.util.isOlderVersionThan

/**
 * Turns controller calls into listener callbacks. Until a listener is set, every call is dropped.
 */
class FirmwareControllerAdapter : FirmwareController {
    private var listener: UpdateStateListener? = null

    override fun reportError(updateErrorType: FirmwareUpgradeError) {
        listener?.onError(updateErrorType)
    }

    override fun start() {
        listener?.onStarted()
    }

    override fun cancel() {
        listener?.onCompleted()
    }

    override fun retry() {
        listener?.onCancelled()
    }

    override fun finish() {
        listener?.onConnectionChanged(false)
    }

    override fun setStateListener(listenerl: UpdateStateListener?) {
        listener = listenerl
    }

    override fun writeBlock(streamingId: ByteArray, value: ByteArray) {
        // Connected only if value is older than the bundled image version. writePage uses the
        // inverse of this test to decide busy.
        val isConnected = value.isOlderVersionThan(FirmwareImages.getImageVersion())
        listener?.onConnectionChanged(isConnected)
    }

    override fun setFirmwareVersion(deviceId: String) {
        listener?.onRebooted()
    }

    override fun setProgress(progress: Float) {
        listener?.onProgress(progress)
    }

    override fun writePage(softwareVersion: ByteArray) {
        // An older version reports not busy. Any other value, including an empty array, reports
        // busy.
        val isBusy = !softwareVersion.isOlderVersionThan(FirmwareImages.getImageVersion())
        listener?.onBusyChanged(isBusy)
    }
}
