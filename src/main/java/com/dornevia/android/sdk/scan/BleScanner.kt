/*
 * Wraps a scanner with a ScanCallbackHandler that passes results to the given FwuBleTransport, and
 * stops scanning through a handler on the main looper. stopScan unregisters only while scanning is
 * true, and in every case it removes the pending timeout runnable.
 */
package com.dornevia.android.sdk.scan

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

open class BleScanner(
    private var scanner: com.dornevia.android.sdk.ble2.BleScanner?,
    ts3ScanListener: FwuBleTransport
) {

    companion object {
        private val scanTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(10)
    }

    private val callback = ScanCallbackHandler(ts3ScanListener)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * stopScan removes this runnable from the handler, so a pending timeout cannot fire after a
     * manual stop.
     */
    private val stopRunnable = Runnable {
        val message = "stopScan() after $scanTimeoutMillis sec"
        stopScan()
    }

    private var scanning = false

    private fun unregisterCallback() {
        scanner?.flushPendingScanResults(callback)
        scanner?.stopScan(this.callback)
    }

    fun stopScan() {
        if (scanning) {
            scanning = false
            // Queues the unregister at the front of the main looper; if posting fails, it runs on
            // the calling thread instead.
            if (!handler.postAtFrontOfQueue { unregisterCallback() }) {
                unregisterCallback()
            }
        }
        handler.removeCallbacks(stopRunnable)
    }
}
