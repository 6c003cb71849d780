/*
 * Each create call builds a new ServiceDiscoveryHandler, and every such handler gets the same
 * coroutine scope owner.
 */
package com.dornevia.android.sdk.ble.gatt

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner

class ResponseHandlerFactory(private val coroutineProvider: CoroutineScopeOwner) : BleResponseHandler.HandlerFactory {
  override fun create(): BleResponseHandler = ServiceDiscoveryHandler(coroutineProvider)
}
