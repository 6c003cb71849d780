/*
 * Forwards every FirmwareUpgrader call to a FirmwareController by posting it to a Handler, by
 * default on the main looper, so controller and listener calls run on that thread in posting
 * order; each method returns at once.
 */
package com.dornevia.android.sdk.firmware

import android.os.Handler
import android.os.Looper

class MainThreadFirmwareUpgrader(
    controller: FirmwareController? = FirmwareControllerAdapter(),
    private val handler: Handler = Handler(Looper.getMainLooper()
    )
) : FirmwareUpgrader {

    /**
     * Read inside each posted block when it runs; only this class can reassign it.
     */
    var controller: FirmwareController? = controller
        private set

    override fun start() {
        handler.post { controller?.start() }
    }

    override fun cancel() {
        handler.post { controller?.cancel() }
    }

    override fun finish() {
        handler.post { controller?.finish() }
    }

    override fun retry() {
        handler.post { controller?.retry() }
    }

    override fun writeBlock(streamingId: ByteArray, value: ByteArray) {
        handler.post { controller?.writeBlock(streamingId, value) }
    }

    /**
     * Takes effect only when the queue reaches it; work posted earlier still reports to the old
     * listener.
     */
    override fun setStateListener(listener: UpdateStateListener?) {
        handler.post { controller?.setStateListener(listener) }
    }

    override fun setFirmwareVersion(deviceId: String) {
        handler.post { controller?.setFirmwareVersion(deviceId) }
    }

    override fun setProgress(progress: Float) {
        handler.post { controller?.setProgress(progress) }
    }

    override fun reportError(updateErrorType: FirmwareUpgradeError) {
        handler.post { controller?.reportError(updateErrorType) }
    }

    override fun writePage(softwareVersion: ByteArray) {
        handler.post { controller?.writePage(softwareVersion) }
    }
}
