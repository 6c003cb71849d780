/*
 * Builds a new RequestQueue on every create call, giving it this factory's scope owner and the
 * first-byte values that removeMatching never drops.
 */
package com.dornevia.android.sdk.ble.gatt

import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.RequestQueue as GattRequestQueue
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner

open class RequestQueueFactory(
        private val coroutineProvider: CoroutineScopeOwner,
        bleDeviceTracker: ServiceHandler,
        private val whiteListedRequests: List<Int>
) : GattRequestQueue.RequestQueueFactory<GattRequest> {
    override fun create(): GattRequestQueue<GattRequest> {
        return RequestQueue(coroutineProvider, whiteListedRequests)
    }
}
