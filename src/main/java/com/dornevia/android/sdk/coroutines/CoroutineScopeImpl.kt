package com.dornevia.android.sdk.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Every getter here is recomputed on each access.
 */
class CoroutineScopeImpl : CoroutineScopeOwner {
    override val job: Job
        get() = SupervisorJob()

    // Stays on the main thread: the emulated aids' GATT answers (GattServerBase) run here and need it.
    override val defaultContext: CoroutineContext
        get() = super.mainImmediateContext

    override val ioContext: CoroutineContext
        get() = super.ioContext

    override val mainImmediateContext: CoroutineContext
        get() = super.mainImmediateContext

    /**
     * Each read builds a new scope around a fresh SupervisorJob, so scopes from separate reads
     * share no parent and cancelling one leaves the others running.
     */
    override val scope: CoroutineScope
        get() = CoroutineScope(
            context = ioContext + job
        )
}
