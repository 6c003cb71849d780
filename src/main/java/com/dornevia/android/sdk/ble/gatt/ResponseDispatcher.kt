/*
 * Fans out each device's responses and errors. notifyResponse calls every subscriber with the
 * device id, then completes any deferreds stored under that id. notifyError does the same for
 * error listeners and completes those deferreds exceptionally.
 */
package com.dornevia.android.sdk.ble.gatt

import kotlinx.coroutines.CompletableDeferred

/**
 * Dispatches responses from GATT server to listeners
 * and completes asynchronous requests
 */
class ResponseDispatcher<R> : Subscribable<R> {

    private val pendingRequests: MutableMap<String, MutableList<CompletableDeferred<R>>> = mutableMapOf()

    private val errorListeners: MutableSet<(String, Throwable) -> Unit> = mutableSetOf()

    fun removeResponseListener(responseFunction: (String, R) -> Unit) = synchronized(this) {
        subscribers.remove(responseFunction)
    }

    override fun close() {
        this.subscribers = mutableSetOf()
    }

    override var subscribers: MutableSet<(String, R) -> Unit> = mutableSetOf()

    fun addResponseListener(responseFunction: (String, R) -> Unit): Subscribable<R> {
        subscribers.add(responseFunction)
        return this
    }

    fun notifyResponse(deviceId: String, response: R) {
        // Iterating a snapshot lets a subscriber add or remove listeners during its callback
        // without a ConcurrentModificationException.
        val subscribersCopy = HashSet(subscribers)
        subscribersCopy.forEach { it.invoke(deviceId, response) }
        // Completed deferreds stay in the map, and completing one again has no effect.
        pendingRequests[deviceId]?.forEach { it.complete(response) }
    }

    fun notifyError(deviceId: String, cause: Throwable) {
        errorListeners.forEach { it.invoke(deviceId, cause) }
        pendingRequests[deviceId]?.forEach { it.completeExceptionally(cause) }
    }

}
