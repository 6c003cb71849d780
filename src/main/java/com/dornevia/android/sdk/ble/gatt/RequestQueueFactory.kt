package com.dornevia.android.sdk.ble.gatt

import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.GattResponseQueue
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner

open class RequestQueueFactory(
        private val coroutineProvider: CoroutineScopeOwner,
        bleDeviceTracker: ServiceHandler,
        private val whiteListedRequests: List<Int>
) : GattResponseQueue.Factory<GattRequest> {
    /**
     * Each call returns a new RequestQueue, and every queue shares the same scope owner and
     * whitelist.
     */
    override fun create(): GattResponseQueue<GattRequest> {
        return RequestQueue(coroutineProvider, whiteListedRequests)
    }
}
