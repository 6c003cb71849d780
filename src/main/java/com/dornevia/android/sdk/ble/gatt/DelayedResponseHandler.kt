/*
 * Hands GATT operation results to eventHandler, either at once or after a coroutine delay. A
 * result whose first payload byte, read as unsigned, is in whitelistedStatus goes out immediately,
 * and any other result waits 600 ms. While a filter predicate is set, payloads it rejects wait
 * 4000 ms instead. Only one delayed job exists at a time: scheduling another delay, setting a
 * filter or clearing cancels the pending job and drops its response. eventHandler must be assigned
 * before add is called.
 */
package com.dornevia.android.sdk.ble.gatt

import androidx.annotation.VisibleForTesting
import com.dornevia.android.sdk.ble.OperationQueue
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.util.BluetoothHelper
import com.dornevia.android.sdk.util.cancelIfActive
import java.util.function.Predicate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class DelayedResponseHandler(
    private val coroutineProvider: CoroutineScopeOwner,
    private val whitelistedStatus: List<Int>
) : OperationQueue<GattOperation> {
    open val scope: CoroutineScope = coroutineProvider.scope
    override lateinit var eventHandler: (GattOperation) -> Unit

    open var predicate: Predicate<ByteArray>? = null
    open var job: Job? = null

    override fun setFilter(predicate: Predicate<ByteArray>?) {
        cancelJob()
        this.predicate = predicate
    }

    override fun add(response: GattOperation) {
        predicate?.let {
            // A null payload is tested as an empty array, so the predicate also decides what
            // happens to responses with no payload.
            if (!it.test(response.payload ?: byteArrayOf())) {
                delayLongResponse(response)
                return
            }
        }
        dispatch(response)
    }

    private fun dispatch(responseData: GattOperation) {
        // A whitelisted status in the first payload byte is delivered at once, anything else is delayed
        if (responseData.payload?.firstOrNull()?.let { BluetoothHelper.byteToUnsignedInt(it) } in whitelistedStatus) {
            eventHandler(responseData)
        } else {
            delayResponse(response = responseData)
        }
        // After one response passes through, the filter is dropped, so it governs at most a single
        // accepted response.
        predicate = null;
    }

    @VisibleForTesting
    open fun cancelJob(): Boolean = job?.cancelIfActive() == true

    open fun delayResponse(longDelay: Long = 600, response: GattOperation) {
        "delayMethod() | $longDelay, ${response.deviceId}"
        cancelJob()
        job = scope.launch(coroutineProvider.ioContext) {
            delay(longDelay)
            eventHandler(response)
        }
    }

    open fun delayLongResponse(response: GattOperation) {
        "longDelayMethod() | $LONG_DELAY, ${response.deviceId}"
        cancelJob()

        job = scope.launch(coroutineProvider.ioContext) {
            delay(LONG_DELAY)
            eventHandler(response)
            // The predicate is cleared only once the long-delayed response has been delivered; if
            // the job is cancelled first, the predicate stays set.
            predicate = null
        }
    }

    override fun clear() {
        cancelJob()
        predicate = null
    }

    companion object {
        private const val LONG_DELAY = 4000L
    }
}
