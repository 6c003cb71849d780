/*
 * Tracks request ids as pending while a request runs and releases them after 500 ms or as soon as
 * the request reports false. Releasing an id completes any deferreds listed for it. Once no ids
 * remain tracked, it also completes the shared waiters. All map and list access is guarded by
 * synchronized on the tracker, including the check made by the expiry coroutine.
 */
package com.dornevia.android.sdk.ble.gatt

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncedRequestTracker(private val coroutineDispatcher: CoroutineScopeOwner): ServiceHandler {
    private val scope = coroutineDispatcher.scope
    private var requestStates = hashMapOf<String, Boolean>()
    private val pendingWaiters = hashMapOf<String, MutableList<CompletableDeferred<Unit>>>()
    private val waiters = mutableListOf<CompletableDeferred<Unit>>()

    override fun initialize() { synchronized(this) { requestStates = hashMapOf() } }

    override fun awaitCondition(id:  String, request: () ->  Boolean): Boolean =
        markPendingAndLaunch(id).let {
            request.invoke().also { condition ->
                if (!condition) disableNotifications(id)
            }
        }

    /**
     * Drops the id without completing its deferreds, so a pending expiry finds nothing and skips
     * the release.
     */
    override fun enableNotifications(id:  String) {
        synchronized(this) { requestStates.remove(id) }
    }

    override fun disableNotifications(id: String) {
        synchronized(this) {
            requestStates.remove(id)
            pendingWaiters.remove(id)?.let { list ->
                list.removeAll { it.completeUnconditionally() }
                clearWaitersIfIdle()
            }
        }
    }

    private fun markPendingAndLaunch(id:  String): Job =
        synchronized(this) {
            requestStates[id] = true
            scheduleExpiry(id)
        }

    private fun clearWaitersIfIdle() {
        // Shared waiters are released only when no id is tracked.
        if (requestStates.isNotEmpty()) return
        waiters.removeAll { it.completeIfPending() }
    }

    // Releases the request after 500 ms if it is still tracked.
    private fun scheduleExpiry(id: String): Job =
        scope.launch(coroutineDispatcher.ioContext) {
            delay(500)
            if (synchronized(this@DebouncedRequestTracker) { requestStates[id] != null }) {
                disableNotifications(id)
            }
        }
}
