/*
 * Runs a single 15-second main-thread timeout over the connection flow of the devices that
 * reported failure. The first pending device starts the timer. Progress removes devices, and an
 * empty set cancels everything. When the timer fires, it either ends the flow, setting the
 * connection state and telling the SessionController to disconnect, or simply resets. All calls
 * are expected on the handler's thread, because the set is not synchronized.
 */
package com.dornevia.android.sdk.core.callback

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.dornevia.android.sdk.ble.session.SessionController
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.atLeastOneConnected
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.core.repository.DataModel
import java.util.concurrent.TimeUnit

/**
 * Few elements here are *internal* as a compromise for testing.
 */
class ConnectionTimeoutManager(
    internal val dataModel: DataModel,
    internal val notificationCenter: SessionController
) : StateCallback {
    /**
     * An id that is not pending still triggers onComplete when the set is already empty.
     */
    override fun onProgress(deviceId: String) {
        deviceIds.remove(deviceId)
        "handleCancelTimeOut() | deviceList = ${deviceIds.size}, connectionState = ${dataModel.getConnectionState().name}"
        if (deviceIds.isEmpty()) {
            onComplete()
        }
    }
    override fun onComplete() {
        deviceIds.clear()
        // A null token removes every callback posted to this handler, including a pending
        // timeoutTask.
        handler.removeCallbacksAndMessages(null)
    }
    override fun onFailure(deviceId: String) {
        // Repeated failures from the same device neither re-add it nor restart the timer.
        if (deviceIds.contains(deviceId)) {
            return
        }

        deviceIds.add(deviceId)

        "handleStartTimeOut() | deviceList = ${deviceIds.size}, connectionState = ${dataModel.getConnectionState().name}"

        // Only the transition from zero to one pending device posts the timer. Later devices share
        // the deadline of the first.
        if (deviceIds.size == 1) {
            handler.postDelayed(timeoutTask, timeoutMillis)
        }
    }

    internal val deviceIds = mutableSetOf<String>()

    // Times the flow out while devices are pending or a side is connected, otherwise only resets
    private val timeoutTask = Runnable {
        when {
            // The flow also ends as timed out when nothing is pending but one side is connected.
            deviceIds.isNotEmpty() || dataModel.getSummary().atLeastOneConnected() -> {
                onConnectionFlowTimedOut()
            }
            else -> onComplete()
        }
    }

    @VisibleForTesting
    internal fun onConnectionFlowTimedOut() {
        // The result depends only on whether at least one side is connected now, not on which
        // devices timed out.
        val connectionFlowState = when {
            dataModel.getSummary().atLeastOneConnected() -> ConnectionStatus.CONNECTED_AND_INITIALIZED
            else -> ConnectionStatus.NOT_CONNECTED
        }
        val deviceId = deviceIds.firstOrNull() ?: ""
        "onConnectionFlowTimedOut() |  connectionFlowState = ${connectionFlowState.name}"
        dataModel.setConnectionState(deviceId, connectionFlowState)
        notificationCenter.disconnect(deviceId, dataModel.getSummary(), connectionFlowState)
        // Clearing last lets the next failure start a fresh timer.
        deviceIds.clear()
    }

    /**
     * This is a var so that tests can replace it. It is owned by this instance, so onComplete's
     * blanket removal affects no other code.
     */
    internal var handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private val timeoutMillis: Long = TimeUnit.MILLISECONDS.convert(15, TimeUnit.SECONDS)
    }
}
