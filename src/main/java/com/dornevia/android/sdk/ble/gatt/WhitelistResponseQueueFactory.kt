/*
 * Creates a new DelayedResponseHandler on every create call as the GattOperation queue, handing it
 * this factory's scope owner and its list of whitelisted response values.
 */
package com.dornevia.android.sdk.ble.gatt

import com.dornevia.android.sdk.ble.OperationQueue
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.ble.request.GattOperation

open class WhitelistResponseQueueFactory(
        private val coroutineProvider: CoroutineScopeOwner,
        private val whitelistResponse: List<Int>
): OperationQueue.OperationQueueFactory<GattOperation>  {
    override fun create(): OperationQueue<GattOperation> {
        return DelayedResponseHandler(coroutineProvider, whitelistResponse)
    }
}
