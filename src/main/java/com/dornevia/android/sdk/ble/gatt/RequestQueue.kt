/*
 * Runs GATT requests one at a time. add drops queued requests whose handler accepts the new one
 * and enqueues it. The caller that flips processing to true then calls clear, which launches a
 * coroutine that writes one polled request with retries. A retry job runs processQueue again after
 * 1.5 s if processing is still true, and processQueue clears the flag only when it finds the queue
 * empty. close empties the queue and cancels all jobs.
 */
package com.dornevia.android.sdk.ble.gatt

import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.RequestQueue as GattRequestQueue
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.util.cancelIfActive
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Processes queued requests one at a time.
 */
@Deprecated("Use ChannelRequestBuffer instead.")
class RequestQueue(
    private val coroutineProvider: CoroutineScopeOwner,
    private val whiteListed: List<Int>
) : GattRequestQueue<GattRequest> {
    /**
     * Must be assigned before the first add; a false result means the attempt failed and is
     * retried.
     */
    override lateinit var writeFunction: (GattRequest) -> Boolean
    val pendingRequests: BlockingQueue<GattRequest> = LinkedBlockingDeque()
    var processing = AtomicBoolean(false)
        private set
    var retryJob: Job? = null
    val activeJobs = mutableListOf<Job>()
    val scope: CoroutineScope = coroutineProvider.scope

    private fun clearAndCancel() {
        // failures while cancelling are ignored
        try {
            processing.set(false)
            pendingRequests.clear()
            synchronized(activeJobs) {
                activeJobs.forEach { it.cancelIfActive() }
                activeJobs.clear()
            }
            retryJob?.cancelIfActive()
        } catch (e: Throwable) {
        }
    }

    override fun removeMatching(request: GattRequest) {
        // A whitelisted first byte turns removal off, so every queued request is kept.
        val expectedResponse = request.firstByte.toInt()
        //remove queued requests whose handler accepts this request, unless its first byte is whitelisted
        pendingRequests.removeAll { req ->
            req.handler?.accepts(request) == true && expectedResponse !in whiteListed
        }
    }

    override fun close() {
        clearAndCancel()
    }

    override fun clear() {
        // Only one retry job is kept; each new run cancels the previous one.
        retryJob?.cancelIfActive()

        val processingJob = scope.launch {
            val timeout = 1_500L
            // process again after the timeout if the queue is still marked as processing
            retryJob = scope.launch(scope.coroutineContext) {
                delay(timeout)
                if (processing.get()) {
                    processQueue()
                }
            }
            processQueue()
        }

        // Tracked so clearAndCancel can cancel it; completion removes it again.
        synchronized(activeJobs) {
            activeJobs.add(processingJob)
        }
        processingJob.invokeOnCompletion {
            synchronized(activeJobs) {
                activeJobs.remove(processingJob)
            }
        }
    }

    private suspend fun processQueue() {
        if (pendingRequests.isEmpty()) {
            // Reset, then recheck: a request added just before the reset saw processing as true
            // and started nothing, so this run restarts processing for it.
            processing.compareAndSet(true, false)
            if (pendingRequests.isEmpty().not() && processing.compareAndSet(false, true)) {
                clear()
            }
            return
        }

        val request = pendingRequests.poll() ?: return
        var retryCount = 0
        // With the RetryPolicyImpl defaults (3, 100 ms), a request gets three writes, each failure
        // followed by a 100 ms delay, and is then dropped.
        while (true) {
            val success = writeFunction(request)
            val message = "Request executed successfully: $success, $request currentThread: ${Thread.currentThread().name}"
            if (success) break
            if (success.not()) {
                retryCount++
                delay(request.retryPolicy.timestamp)
            }
            if (retryCount >= request.retryPolicy.retryCount) break
        }
    }

    override fun add(request: GattRequest) {
        removeMatching(request)
        pendingRequests.add(request)
        // Only the caller that changes the flag from false to true starts a run, so concurrent
        // adds do not launch duplicate runs.
        if (processing.compareAndSet(false, true)) {
            clear()
        }
    }

    companion object
}
